package app.ui.components;

import app.home.HomeScreenKt2;
import app.home.HomeScreenKt3;
import app.home.HomeStatusKt;
import app.home.ObstacleListKt;
import app.hud.HudComponents;
import app.hud.HudInfoKt;
import app.hud.MapSearchComposablesKt;
import app.screens.ScreenContentKt;
import app.settings2.ActuatorScreensKt;
import app.settings2.ServoScreenKt;

/**
 * ServoCommandLambda's bodies as the group numbered them (another build than its callers'), moved verbatim aside
 * from ServoCommandLambda.java: each goes back under the variant its caller builds when that screen comes in
 * (MapScreenKt 1 applyMapLabels, HomeScreenKt3 2 obstacleIndicator / 3 demoBanner / 4, 5 flightScene / 6 pipView,
 * HudComponents 13 VehicleSelector); several callees are declared nowhere in these forms (left out).
 */
final class ServoCommandLambdaMovedCases {
    public final int variant;
    public final k1.k_2 modifier;

    ServoCommandLambdaMovedCases(k1.k_2 modifier, int variant) {
        this.variant = variant;
        this.modifier = modifier;
    }

    public final Object invoke(Object composer, Object integer) {
        int variant = this.variant;
        w0.i_2 composer2 = (w0.i_2) composer;
        switch (variant) {
            case 0: {
                // Each case passes either 1 or 7 to its callee. If a screen moves to another case,
                // it should keep the constant it passes now.
                int changed = w0.j_2.volatile_(1);
                EmptyStates.emptyState(this.modifier, composer2, changed);
                break;
            }
            case 1: {
                int changed = w0.j_2.volatile_(1);
                ScreenContentKt.ScreenContent(this.modifier, composer2, changed);
                break;
            }
            case 2: {
                int changed = w0.j_2.volatile_(1);
                HomeScreenKt3.homeMap(this.modifier, composer2, changed);
                break;
            }
            case 3: {
                int changed = w0.j_2.volatile_(1);
                HomeScreenKt3.infoRows(this.modifier, composer2, changed);
                break;
            }
            case 4: {
                int changed = w0.j_2.volatile_(7);
                HomeScreenKt3.demoBanner(this.modifier, composer2, changed);
                break;
            }
            case 5: {
                int changed = w0.j_2.volatile_(7);
                HomeScreenKt3.demoBanner(this.modifier, composer2, changed);
                break;
            }
            case 6: {
                int changed = w0.j_2.volatile_(1);
                HomeScreenKt3.flightScene(this.modifier, composer2, changed);
                break;
            }
            case 7: {
                int changed = w0.j_2.volatile_(1);
                HomeScreenKt2.HomeScreen(this.modifier, composer2, changed);
                break;
            }
            case 8: {
                int changed = w0.j_2.volatile_(7);
                ObstacleListKt.obstacleList(this.modifier, composer2, changed);
                break;
            }
            case 9: {
                int changed = w0.j_2.volatile_(7);
                HomeStatusKt.homeStatus(this.modifier, composer2, changed);
                break;
            }
            case 10: {
                int changed = w0.j_2.volatile_(7);
                HudComponents.VehicleSelector(this.modifier, composer2, changed);
                break;
            }
            case 11: {
                int changed = w0.j_2.volatile_(7);
                HudComponents.VehicleSelector(this.modifier, composer2, changed);
                break;
            }
            case 12: {
                int changed = w0.j_2.volatile_(1);
                HudInfoKt.hudInfo(this.modifier, composer2, changed);
                break;
            }
            case 13: {
                int changed = w0.j_2.volatile_(1);
                MapSearchComposablesKt.applyMapLabels(this.modifier, composer2, changed);
                break;
            }
            case 14: {
                int changed = w0.j_2.volatile_(1);
                ServoScreenKt.servoPanel(this.modifier, composer2, changed);
                break;
            }
            case 15: {
                int changed = w0.j_2.volatile_(1);
                ActuatorScreensKt.actuatorList(this.modifier, composer2, changed);
                break;
            }
            default: {
                int changed = w0.j_2.volatile_(1);
                ActuatorScreensKt.actuatorDetails(this.modifier, composer2, changed);
                break;
            }
        }
        return pa.r_2.for_;
    }
}
