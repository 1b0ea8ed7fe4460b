package app.settings2;

import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

/** The actuator (motor, servo, output) setup screens' pieces. */
public final class ActuatorScreensKt {
    private ActuatorScreensKt() {
    }

    /** The actuator panels' width (read, and not used, by the restarts of ToggleAction 26 and ValueResetCoroutine). */
    public static final float panelWidth = 360.0F;

    /** A section's heading. */
    public static void sectionHeader(String text, w0.i_2 composer, int changed) {
        fb.l_2.new_(text, null, ThemeColors.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                TextStyles.subtitleStyle, composer, 0, 0, 131066);
    }
}
