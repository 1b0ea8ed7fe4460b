// Stand-in for the Compose derived state under the invented name app.compose2.DerivedState: the class derivedStateOf
// makes; its value is its calculation, worked out at each read (so the reads inside are recorded too).
package app.compose2;

public class DerivedState implements w0.z_2, State, s2_2, ComputedState, ReadableValue,
        androidx.compose.runtime.State {
    private final Object calculation;

    public DerivedState(Object calculation) {
        this.calculation = calculation;
    }

    @Override
    public Object getValue() {
        return w0.j_2.call(calculation);
    }
}
