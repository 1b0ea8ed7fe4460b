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
 * ServoCommandLambda's variants that nothing in the program constructs (and, until their files come in, the
 * home screen parts), moved aside from ServoCommandLambda.java
 * (left out); their callees carry the names the decompiled switch gave them (the variants that are built called
 * other screens' names than their restarts, and were mended there).
 * One class for many screens that take only a modifier. variant selects the composable, and any
 * value above 15 falls through to actuatorDetails.
 */
public final class ServoCommandLambdaMovedCases implements app.coroutines.flow.BinaryFunction {
    public final int variant;
    public final k1.k_2 modifier;

    public ServoCommandLambdaMovedCases(k1.k_2 modifier, int i, int variant) {
        this.variant = variant;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        // The cast and unboxing run once before the switch. A non-Integer second argument throws
        // ClassCastException whatever the variant.
        int variant = this.variant;
        w0.i_2 composer2 = (w0.i_2) composer;
        ((Integer) integer).intValue();
        switch (variant) {
            case 0: {
                // Each case passes either 1 or 7 to its callee. If a screen moves to another case,
                // it should keep the constant it passes now.
                int changed = w0.j_2.volatile_(1);
                EmptyStates.emptyState(this.modifier, composer2, changed);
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
