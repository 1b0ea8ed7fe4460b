/*
 * Replays an AlertComposables.Gauge call from the value, callbacks, modifier, range, step count
 * and enabled flag it captured, with only the composer coming from the caller.
 */
package app.ui.components;

public final class ServoSliderPreviewLambda implements app.coroutines.flow.BinaryFunction {
    public final float value;
    public final db.d_2 onValueChange;
    public final k1.k_2 modifier;
    public final jb.v_2 range;
    public final int steps;
    public final boolean enabled;
    public final db.l_2 onValueChangeFinished;
    public final int changed;
    public final int defaults;

    public ServoSliderPreviewLambda(float value, db.d_2 onValueChange, k1.k_2 modifier, jb.v_2 range, int steps,
            boolean enabled, db.l_2 onValueChangeFinished, int changed, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.range = range;
        this.steps = steps;
        this.enabled = enabled;
        this.onValueChangeFinished = onValueChangeFinished;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        w0.i_2 composer2 = (w0.i_2) composer;
        ((Integer) integer).intValue();
        // Bit 1 is ORed into the stored flags before volatile_, so 8 becomes 9. defaults is
        // forwarded as stored, and the caller's integer is ignored.
        int changedFlags = w0.j_2.volatile_(this.changed | 1);
        AlertComposables.Gauge(this.value, this.onValueChange, this.modifier, this.range, this.steps, this.enabled,
                this.onValueChangeFinished, composer2, changedFlags, this.defaults);
        return pa.r_2.for_;
    }
}
