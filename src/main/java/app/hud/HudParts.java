package app.hud;

import com.seldetec.drtview.data.recording.ComposeLambda;

import app.compose2.Composer;
import app.telemetry2.NavHoldState2;
import ui.Modifier2;

/**
 * The status bar's pieces under the name StatusHud calls: the flight-mode label content that its mode picker shows
 * (icon and mode text, ComposeLambda case 5), the vehicle selector drawn after the status light, and the remembered
 * nav-hold snapshot. The last two are HudComponents' composables.
 */
public final class HudParts {
    public static final e1.ne onModeSelected = new e1.ne(1390524207, false, new ComposeLambda(5));

    private HudParts() {
    }

    public static void drawModeBanner(Modifier2 modifier, Composer composer, int changed) {
        HudComponents.VehicleSelector(modifier, composer, changed);
    }

    public static NavHoldState2 navHoldState(Composer composer) {
        return HudComponents.rememberNavFeed(composer);
    }
}
