// Stand-in for the Compose float state under the invented name app.compose2.c1_2: a w0.c1_2; it answers to the
// float-state names (s0_2, ComposeState, FloatHolder, MutableFloatHolder, MutableFloatState,
// runtime.MutableFloatState).
package app.compose2;

public class c1_2 extends w0.c1_2 implements s0_2, ComposeState, runtime.MutableFloatState, MutableFloatHolder, MutableFloatState,
        runtime.FloatValueHolder, state.FloatHolder {
    public c1_2(float value) {
        super(value);
    }

    @Override
    public float readValue() {
        return break_();
    }
}
