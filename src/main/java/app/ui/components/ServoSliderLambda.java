/*
 * Replays a SwitchComponents.SwitchBar call with every argument it captured, taking only the
 * composer from the caller. The integer passed to invoke is unboxed and discarded.
 */
package app.ui.components;

public final class ServoSliderLambda implements app.coroutines.flow.BinaryFunction {
    public final float value;
    public final db.d_2 onValueChange;
    public final k1.k_2 modifier;
    public final boolean enabled;
    public final jb.v_2 range;
    public final int steps;
    public final db.l_2 onValueChangeFinished;
    public final SliderColors colors;
    public final int changed;
    public final int defaults;

    public ServoSliderLambda(float value, db.d_2 onValueChange, k1.k_2 modifier, boolean enabled, jb.v_2 range,
            int steps, db.l_2 onValueChangeFinished, SliderColors colors, int changed, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.range = range;
        this.steps = steps;
        this.onValueChangeFinished = onValueChangeFinished;
        this.colors = colors;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        w0.i_2 composer2 = (w0.i_2) composer;
        ((Integer) integer).intValue();
        // The low bit is set on the captured flags before volatile_ converts them, so changed 6
        // becomes 7. defaults is forwarded untouched.
        int changedFlags = w0.j_2.volatile_(this.changed | 1);
        SwitchComponents.SwitchBar(this.value, this.onValueChange, this.modifier, this.enabled, this.range, this.steps,
                this.onValueChangeFinished, this.colors, composer2, changedFlags, this.defaults);
        return pa.r_2.for_;
    }
}
