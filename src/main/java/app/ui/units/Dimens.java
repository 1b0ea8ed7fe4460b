package app.ui.units;

import app.hud.HudScale;

/** The HUD size factor under the name the throttle gauge reads (app.hud.HudScale). */
public final class Dimens {
    private Dimens() {
    }

    public static float scale(w0.i_2 composer) {
        return HudScale.factor((app.compose2.Composer) composer);
    }

    public static long scaleSp(long textUnit, w0.i_2 composer) {
        return HudScale.sp(textUnit, (app.compose2.Composer) composer);
    }
}
