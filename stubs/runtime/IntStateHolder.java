// Stand-in for the Compose int state under the invented name runtime.IntStateHolder: a w0.d1_2 (through
// app.compose2.d1_2).
package runtime;

public class IntStateHolder extends app.compose2.d1_2 {
    public IntStateHolder(int value) {
        super(value);
    }
}
