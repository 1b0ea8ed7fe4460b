/*
 * Draws the held bitmap through BitmapOverlayKt.drawBitmapOverlay when composer.j allows it, and
 * otherwise calls composer.m(). Mode 0 passes 0.8F with 48 and 4, and any other mode passes 0.0F
 * with 0 and 6.
 */
package app.map;

import android.graphics.Bitmap;

public final class BitmapDrawAction implements app.coroutines.flow.BinaryFunction {
    public final int mode;
    public final Bitmap bitmap;

    public BitmapDrawAction(Bitmap bitmap, int b) {
        this.mode = b;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (mode) {
            case 0: {
                w0.i_2 composer = (w0.i_2) composerArg;
                int amplitude = (Integer) changed;
                // j gets the low bit of changed and whether its two low bits differ from 2; for
                // changed = 2 that is j(0, false).
                if (composer.j(amplitude & 1, (amplitude & 0x3) != 2)) {
                    BitmapOverlayKt.drawBitmapOverlay(bitmap, 0.8F, 0.0F, composer, 48, 4);
                } else {
                    composer.m();
                }

                return pa.r_2.for_;
            }
            default: {
                w0.i_2 composer = (w0.i_2) composerArg;
                int amplitude = (Integer) changed;
                if (composer.j(amplitude & 1, (amplitude & 0x3) != 2)) {
                    BitmapOverlayKt.drawBitmapOverlay(bitmap, 0.0F, 0.0F, composer, 0, 6);
                } else {
                    composer.m();
                }

                return pa.r_2.for_;
            }
        }
    }
}
