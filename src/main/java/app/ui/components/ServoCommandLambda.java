package app.ui.components;

import app.home.HomeScreenKt2;
import app.home.HomeScreenKt3;
import app.hud.HudComponents;
import app.map.MapScreenKt;

/**
 * One class for many screens that take only a modifier: the restart of each, variant selects the composable
 * (the variant its own restart passes: 1 applyMapLabels (MapScreenKt), 2 obstacleIndicator, 3 demoBanner, 4 and 5 flightScene,
 * 6 pipView, 9 HomeScreen, 13 VehicleSelector). The variants nothing constructs are moved aside to
 * ServoCommandLambdaMovedCases.
 */
public final class ServoCommandLambda implements app.coroutines.flow.BinaryFunction {
    public final int variant;
    public final k1.k_2 modifier;

    public ServoCommandLambda(k1.k_2 modifier, int i, int variant) {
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
            case 1: {
                int changed = w0.j_2.volatile_(1);
                MapScreenKt.applyMapLabels(this.modifier, composer2, changed);
                break;
            }
            case 2: {
                int changed = w0.j_2.volatile_(1);
                HomeScreenKt3.obstacleIndicator(this.modifier, composer2, changed);
                break;
            }
            case 3: {
                int changed = w0.j_2.volatile_(1);
                HomeScreenKt3.demoBanner(this.modifier, composer2, changed);
                break;
            }
            case 4: {
                int changed = w0.j_2.volatile_(7);
                HomeScreenKt3.flightScene(this.modifier, composer2, changed);
                break;
            }
            case 5: {
                int changed = w0.j_2.volatile_(7);
                HomeScreenKt3.flightScene(this.modifier, composer2, changed);
                break;
            }
            case 6: {
                int changed = w0.j_2.volatile_(1);
                HomeScreenKt3.pipView(this.modifier, composer2, changed);
                break;
            }
            case 9: {
                int changed = w0.j_2.volatile_(7);
                HomeScreenKt2.HomeScreen(this.modifier, composer2, changed);
                break;
            }
            case 13: {
                int changed = w0.j_2.volatile_(1);
                HudComponents.VehicleSelector(this.modifier, composer2, changed);
                break;
            }
            default:
                // The other variants (the map labels and home screen parts; their files are still out) wait in
                // ServoCommandLambdaMovedCases; they go back here as those files come in.
                throw new IllegalStateException("ServoCommandLambda variant " + variant);
        }
        return pa.r_2.for_;
    }
}
