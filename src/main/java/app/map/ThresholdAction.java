package app.map;

/**
 * The altitude dialog's apply action: the field's text, read as a number of metres and held to the dialog's
 * 2..120 m, goes to onApply; text that is no number applies nothing.
 */
public final class ThresholdAction implements app.coroutines.flow.NullaryFunction {
    public final w0.v0_2 text;
    public final db.d_2 onApply;

    public ThresholdAction(w0.v0_2 text, db.d_2 onApply) {
        this.text = text;
        this.onApply = onApply;
    }

    @Override
    public final Object invoke() {
        Float altitude = kotlin.text.StringsKt.toFloatOrNull(((String) text.getValue()).trim());
        if (altitude != null) {
            onApply.invoke(ju.o_2.super_(altitude, 2.0F, 120.0F));
        }
        return pa.r_2.for_;
    }
}
