/*
 * Forwards a two-argument invoke to SettingsSectionsKt.rangeBar with the stored startX, startY and
 * title and the composer.
 */
package app.settings2;

public final class OverlayLayoutAction implements app.coroutines.flow.BinaryFunction {
    public final float startX;
    public final float startY;
    public final String title;

    public OverlayLayoutAction(float startX, float startY, int i, String title) {
        this.startX = startX;
        this.startY = startY;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.i_2 composer = (w0.i_2) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming value is unboxed, so a non-Integer throws ClassCastException, yet the flags
        // passed on come from the constant 1.
        int updateChangedFlags = w0.j_2.volatile_(1);
        SettingsSectionsKt.rangeBar(this.startX, this.startY, this.title, composer, updateChangedFlags);
        return pa.r_2.for_;
    }
}
