package app.hud;

import android.view.View;
import android.view.WindowInsets;

import app.compose.core.Modifier2;
import app.compose2.Composer;

/**
 * The system bars' insets of the window the HUD shows in, in dp: HUD panels are padded by them so they stay clear of
 * the status and navigation bars. Read from the composition's host view at each composition.
 */
public final class HudInsets {
    private HudInsets() {
    }

    /** left, top, right and bottom system-bar insets in dp (all 0 before the view is attached). */
    private static float[] insets(Composer composer) {
        Object host = composer.getHost();
        float[] out = new float[4];
        if (host instanceof View) {
            View view = (View) host;
            WindowInsets insets = view.getRootWindowInsets();
            if (insets != null) {
                android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
                float density = view.getResources().getDisplayMetrics().density;
                out[0] = bars.left / density;
                out[1] = bars.top / density;
                out[2] = bars.right / density;
                out[3] = bars.bottom / density;
            }
        }
        return out;
    }

    /** modifier padded by the system-bar insets. */
    public static Modifier2 apply(k1.k_2 modifier, Composer composer) {
        float[] in = insets(composer);
        return s.o_2.private_(modifier, in[0], in[1], in[2], in[3]);
    }

    /** The bottom system-bar inset in whole dp. */
    public static int bottomInset(Composer composer) {
        return (int) insets(composer)[3];
    }
}
