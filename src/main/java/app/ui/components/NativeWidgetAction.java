/*
 * Captures every argument of AlertComposables.HoldToConfirmButton so the call can be replayed
 * later with a composer. Invoking it forwards the stored values, changing only the flags.
 */
package app.ui.components;

public final class NativeWidgetAction implements app.coroutines.flow.BinaryFunction {
    public final db.l_2 onConfirm;
    public final String label;
    public final k1.k_2 modifier;
    public final long progressColor;
    public final long borderColor;
    public final long confirmedColor;
    public final long confirmedBgColor;
    public final long textColor;
    /**
     * The lowest bit is OR-ed in on each invocation before w0.j_2.volatile_, so the stored value
     * itself never changes.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public NativeWidgetAction(db.l_2 onConfirm, String label, k1.k_2 modifier, long progressColor, long borderColor, long confirmedColor, long confirmedBgColor, long textColor, int changedFlags, int defaultFlags) {
        this.onConfirm = onConfirm;
        this.label = label;
        this.modifier = modifier;
        this.progressColor = progressColor;
        this.borderColor = borderColor;
        this.confirmedColor = confirmedColor;
        this.confirmedBgColor = confirmedBgColor;
        this.textColor = textColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        // Only the first argument, the composer, is read. defaultFlags goes through exactly as
        // stored.
        int changed = w0.j_2.volatile_(this.changedFlags | 1);
        AlertComposables.HoldToConfirmButton(this.onConfirm, this.label, this.modifier, this.progressColor, this.borderColor, this.confirmedColor, this.confirmedBgColor, this.textColor, composer, changed, this.defaultFlags);
        return pa.r_2.for_;
    }
}
