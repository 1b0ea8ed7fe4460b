/*
 * Re-invokes HudIndicators.indicator with the saved kind, target and defaults, passing the saved
 * changed flags after bit 1 is set and run through w0.j_2.volatile_.
 */
package app.hud;

public final class SliderUpdateAction implements app.coroutines.flow.BinaryFunction {
    public final int kind;
    public final int changed;
    public final int defaults;
    public final k1.k_2 target;

    public SliderUpdateAction(int i, int i2, int i3, k1.k_2 modifier) {
        this.kind = i;
        this.changed = i2;
        this.defaults = i3;
        this.target = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = w0.j_2.volatile_(this.changed | 1);
        HudIndicators.indicator(this.kind, this.target, composer, iUpdateChangedFlags, this.defaults);
        return pa.r_2.for_;
    }
}
