package scaling;

import app.compose2.Composer;
import app.hud.HudScale;

/** The HUD size factor under the name the status bar reads (app.hud.HudScale), and one icon cache R8 put here. */
public final class Dimens {
    /** Icons.Filled.CleaningServices, built once by its first user (the Manual Cleaning mode's icon). */
    public static vector.VectorIcon cleaningIcon;

    private Dimens() {
    }

    public static float scaleFactor(Composer composer) {
        return HudScale.factor(composer);
    }

    public static float scaled(float value, Composer composer) {
        return value * HudScale.factor(composer);
    }

    public static long scaledSp(long textUnit, Composer composer) {
        return HudScale.sp(textUnit, composer);
    }
}
