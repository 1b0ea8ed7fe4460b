// Stand-in for the Compose runtime's snapshot mutable long state (w0.e1_2, made by mutableLongStateOf): a w0.g1_2
// holding a Long; break_()/getLongValue() read it, catch_()/setLongValue() write it.
package w0;

public class e1_2 extends g1_2<Long> implements u0_2, androidx.compose.runtime.MutableLongState {
    public e1_2(long value) {
        super(value);
    }

    @Override
    public long break_() {
        return ((Long) getValue()).longValue();
    }

    @Override
    public void catch_(long value) {
        setValue(value);
    }

    @Override
    public long getLongValue() {
        return break_();
    }

    @Override
    public void setLongValue(long value) {
        setValue(value);
    }
}
