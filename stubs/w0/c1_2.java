// Stand-in for the Compose runtime's snapshot mutable float state (w0.c1_2, made by mutableFloatStateOf): a w0.g1_2
// holding a Float; break_()/getFloatValue() read it, catch_()/setFloatValue() write it.
package w0;

public class c1_2 extends g1_2<Float> implements s0_2, androidx.compose.runtime.MutableFloatState {
    public c1_2(float value) {
        super(value);
    }

    @Override
    public float break_() {
        return ((Float) getValue()).floatValue();
    }

    @Override
    public void catch_(float value) {
        setValue(value);
    }

    public float floatValue() {
        return break_();
    }

    public float value() {
        return break_();
    }

    @Override
    public float getFloatValue() {
        return break_();
    }

    @Override
    public void setFloatValue(float value) {
        setValue(value);
    }
}
