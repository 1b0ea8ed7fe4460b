/*
 * Adapts a two-argument callback into a call of MapScreenKt.drawBitmapOverlay, replaying the
 * bitmap, scales and flags captured at construction. The first argument is cast to w0.i_2 and
 * passed through, and the second is ignored.
 */
package app.map;

import android.graphics.Bitmap;

public final class BitmapDrawCallback implements app.coroutines.flow.BinaryFunction {
    public final Bitmap $bitmap;
    public final int $flags;
    public final float $scaleX;
    public final float $scaleY;
    /**
     * Selects the switch branch in invoke; the 0 branch and the default make the same call, so any
     * value gives the same result.
     */
    public final int kind;
    public final int zoom;

    public BitmapDrawCallback(Bitmap bitmap, float f, float f2, int i, int i2, int i3) {
        this.kind = i3;
        this.$bitmap = bitmap;
        this.$scaleX = f;
        this.$scaleY = f2;
        this.zoom = i;
        this.$flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                w0.i_2 composer = (w0.i_2) obj;
                // The stored int is OR-ed with 1 before it goes to w0.j_2.volatile_; for example,
                // 6 becomes 7 and 7 stays 7.
                int updateChangedFlags = w0.j_2.volatile_(this.zoom | 1);
                MapScreenKt.drawBitmapOverlay(this.$bitmap, this.$scaleX, this.$scaleY, composer, updateChangedFlags, this.$flags);
                break;
            }
            default: {
                w0.i_2 composer = (w0.i_2) obj;
                int updateChangedFlags = w0.j_2.volatile_(this.zoom | 1);
                MapScreenKt.drawBitmapOverlay(this.$bitmap, this.$scaleX, this.$scaleY, composer, updateChangedFlags, this.$flags);
                break;
            }
        }
        return pa.r_2.for_;
    }
}
