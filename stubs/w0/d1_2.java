// Stand-in for the Compose runtime's snapshot mutable int state (w0.d1_2, made by mutableIntStateOf): a w0.g1_2
// holding a Integer; break_()/getIntValue() read it, catch_()/setIntValue() write it.
package w0;

public class d1_2 extends g1_2<Integer> implements t0_2, androidx.compose.runtime.MutableIntState {
    public d1_2(int value) {
        super(value);
    }

    @Override
    public int break_() {
        return ((Integer) getValue()).intValue();
    }

    @Override
    public void catch_(int value) {
        setValue(value);
    }

    @Override
    public int getIntValue() {
        return break_();
    }

    @Override
    public void setIntValue(int value) {
        setValue(value);
    }
}
