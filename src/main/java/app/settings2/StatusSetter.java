/*
 * Records a status choice when invoked. It passes a code to the target state through catch_, then
 * stores the label in textValue and sets flagValue to true. The status fixed at construction picks
 * the code: 0 gives 2, 1 gives 3, 2 gives 4, and any other value gives 5.
 */
package app.settings2;

public final class StatusSetter implements app.coroutines.flow.NullaryFunction {
    public final int status;
    public final String label;
    public final w0.t0_2 target;
    public final w0.v0_2 textValue;
    public final w0.v0_2 flagValue;

    public StatusSetter(String label, w0.t0_2 target, w0.v0_2 textValue, w0.v0_2 flagValue, int status) {
        this.status = status;
        this.label = label;
        this.target = target;
        this.textValue = textValue;
        this.flagValue = flagValue;
    }

    @Override
    public final Object invoke() {
        switch (this.status) {
            case 0:
                ((w0.d1_2) this.target).catch_(2);
                this.textValue.setValue(this.label);
                this.flagValue.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            case 1:
                ((w0.d1_2) this.target).catch_(3);
                this.textValue.setValue(this.label);
                this.flagValue.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            case 2:
                ((w0.d1_2) this.target).catch_(4);
                this.textValue.setValue(this.label);
                this.flagValue.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            default:
                ((w0.d1_2) this.target).catch_(5);
                // Any status outside 0 to 2, such as 7 or -1, lands here with code 5.
                this.textValue.setValue(this.label);
                this.flagValue.setValue(Boolean.TRUE);
                return pa.r_2.for_;
        }
    }
}
