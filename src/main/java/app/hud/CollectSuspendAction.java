package app.hud;

import app.coroutines.flow.UnaryFunction;

import modifier.Modifier2;

/** Restart of HudOverlay.drawHudContent: replays the call with the same arguments and defaults. */
public final class CollectSuspendAction implements app.coroutines.flow.BinaryFunction {
    public final Modifier2 modifier;
    public final long flightSeconds;
    public final float altitude;
    public final int batteryPercent;
    public final float batteryVoltage;
    public final int heading;
    public final float magRatio;
    public final boolean showMagnetometer;
    public final UnaryFunction onSelect;
    public final int changed;
    public final int defaults;

    public CollectSuspendAction(Modifier2 modifier, long flightSeconds, float altitude, int batteryPercent,
            float batteryVoltage, int heading, float magRatio, boolean showMagnetometer, UnaryFunction onSelect,
            int changed, int defaults) {
        this.modifier = modifier;
        this.flightSeconds = flightSeconds;
        this.altitude = altitude;
        this.batteryPercent = batteryPercent;
        this.batteryVoltage = batteryVoltage;
        this.heading = heading;
        this.magRatio = magRatio;
        this.showMagnetometer = showMagnetometer;
        this.onSelect = onSelect;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        HudOverlay.drawHudContent(modifier, flightSeconds, altitude, batteryPercent, batteryVoltage, heading, magRatio,
                showMagnetometer, onSelect, (app.compose2.Composer) composer, w0.j_2.volatile_(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }
}
