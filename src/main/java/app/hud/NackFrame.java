package app.hud;

import app.coroutines.flow.UnaryFunction;

import modifier.Modifier2;

/** Restart of HudOverlay.drawHud: replays the call with the same arguments. */
public final class NackFrame implements app.coroutines.flow.BinaryFunction {
    public final Modifier2 modifier;
    public final long flightSeconds;
    public final boolean showMagnetometer;
    public final UnaryFunction onSelect;
    public final int changed;

    public NackFrame(Modifier2 modifier, long flightSeconds, boolean showMagnetometer, UnaryFunction onSelect,
            int changed) {
        this.modifier = modifier;
        this.flightSeconds = flightSeconds;
        this.showMagnetometer = showMagnetometer;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        HudOverlay.drawHud(modifier, flightSeconds, showMagnetometer, onSelect, (app.compose2.Composer) composer,
                w0.j_2.volatile_(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
