/*
 * Stores a modifier, two offsets and change flags, and on invoke forwards them to
 * HudComponents.SizedBox with the composer from the first argument. It first sets the lowest bit
 * of $changed and passes it through w0.j_2.volatile_. The second argument must be an Integer.
 */
package app.hud;

public final class PanelDrawAction implements app.coroutines.flow.BinaryFunction {
    public final int $changed;
    public final k1.k_2 modifier;
    public final float offsetX;
    public final float offsetY;

    public PanelDrawAction(k1.k_2 modifier, float offsetX, float offsetY, int changed) {
        this.modifier = modifier;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        int changedFlags = w0.j_2.volatile_(this.$changed | 1);
        HudComponents.SizedBox(this.modifier, this.offsetX, this.offsetY, composer, changedFlags);
        return pa.r_2.for_;
    }

}
