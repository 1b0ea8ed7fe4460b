package app.hud;

import android.content.res.Configuration;

import app.compose2.Composer;

/**
 * The HUD's size factor. HUD sizes are laid out for an 800 dp wide screen (the flight screen's reference width);
 * wider screens draw them larger, up to twice. Read from the composition's configuration at each composition.
 */
public final class HudScale {
    private HudScale() {
    }

    public static float factor(w0.i_2 composer) {
        Object config = composer.final_(k2.j0_2.for_);
        int width = config instanceof Configuration ? ((Configuration) config).screenWidthDp : 0;
        return Math.max(1f, Math.min(2f, width / 800f));
    }

    /** textUnit (a packed sp TextUnit) scaled by factor. */
    public static long sp(long textUnit, w0.i_2 composer) {
        float value = Float.intBitsToFloat((int) textUnit) * factor(composer);
        return (textUnit & 0xffffffff00000000L) | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }
}
