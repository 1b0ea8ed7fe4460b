package app.ui.scale;

import app.hud.HudScale;

/** The HUD size factor under the name the HUD widgets (HudComponents) read (app.hud.HudScale). */
public final class UiScale {
    private UiScale() {
    }

    public static float factor(w0.i_2 composer) {
        return HudScale.factor((app.compose2.Composer) composer);
    }

    public static long scaledSp(long textUnit, w0.i_2 composer) {
        return HudScale.sp(textUnit, (app.compose2.Composer) composer);
    }
}
