package app.hud;

import modifier.Modifier2;

/** Restart of HudOverlay.drawMagnetometer: replays the call with the same arguments. */
public final class MagnetometerRecompose implements app.coroutines.flow.BinaryFunction {
    public final int heading;
    public final float magRatio;
    public final Modifier2 modifier;
    public final int changed;

    public MagnetometerRecompose(int heading, float magRatio, Modifier2 modifier, int changed) {
        this.heading = heading;
        this.magRatio = magRatio;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        HudOverlay.drawMagnetometer(heading, magRatio, modifier, (app.compose2.Composer) composer,
                w0.j_2.volatile_(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
