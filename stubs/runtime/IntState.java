// Stand-in for the Compose int state under the invented name runtime.IntState: a w0.d1_2 (through
// runtime.IntStateHolder).
package runtime;

public class IntState extends IntStateHolder {
    public IntState(int value) {
        super(value);
    }
}
