/*
 * Adapts a two-argument callback into a call of ObstacleHud.drawObstacleOverlay with the modifier
 * and state captured at construction. The first argument must be the Composer and the second a
 * non-null Integer. The result is always UnitValue.INSTANCE.
 */
package app.hud;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.lang.UnitValue;
import modifier.Modifier2;

/**
 * Two-argument callback that redraws the obstacle overlay with the stored modifier and bounds. Both
 * mode branches make the same call.
 */
public final class GaugeDrawTask implements BinaryFunction {
    public final int mode;
    public final Modifier2 modifier;
    public final q1.v_2 state;

    public GaugeDrawTask(Modifier2 modifier, q1.v_2 point2, int changed, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.state = point2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The casts throw ClassCastException for arguments of other types, and getClass on
                // the second argument throws NullPointerException when it is null.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming Integer is not used as flags; updateChangedFlags(7) is computed
                // fresh on every call, so the redraw does not depend on what the caller passed.
                int iUpdateChangedFlags = ComposerKt.updateChangedFlags(7);
                ObstacleHud.drawObstacleOverlay(this.modifier, this.state, composer, iUpdateChangedFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = ComposerKt.updateChangedFlags(7);
                ObstacleHud.drawObstacleOverlay(this.modifier, this.state, composer2, iUpdateChangedFlags2);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
