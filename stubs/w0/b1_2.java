// Stand-in for the Compose runtime's snapshot mutable double state (w0.b1_2, made by mutableDoubleStateOf): a w0.g1_2
// holding a Double; break_()/getDoubleValue() read it, catch_()/setDoubleValue() write it.
package w0;

public class b1_2 extends g1_2<Double> implements r0, state.DoubleHolder, androidx.compose.runtime.MutableDoubleState {
    public b1_2(double value) {
        super(value);
    }

    @Override
    public double break_() {
        return ((Double) getValue()).doubleValue();
    }

    @Override
    public void catch_(double value) {
        setValue(value);
    }

    /** The value narrowed to float (ChangeList's hit test hands a marker's x / y on so). */
    public float floatValue() {
        return (float) break_();
    }

    @Override
    public double doubleValue() {
        return break_();
    }

    @Override
    public double getDoubleValue() {
        return break_();
    }

    @Override
    public void setDoubleValue(double value) {
        setValue(value);
    }
}
