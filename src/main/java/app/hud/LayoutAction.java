/*
 * Stores the arguments of one HudOverlay.drawMagnetometer call and replays that call when invoked
 * with a Composer, ignoring the mask passed in.
 */
package app.hud;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.modifier.Modifier2;
import app.runtime.Unit;

public final class LayoutAction implements BinaryFunction {
    public final int index;
    public final int level;
    public final Modifier2 shape;
    public final float weight;

    /**
     * Parameter names do not match the fields: level goes to weight, and count goes to level,
     * which has its lowest bit set and is fed to updateChangedFlags on each invoke.
     */
    public LayoutAction(int index, float level, Modifier2 shape, int count) {
        this.index = index;
        this.weight = level;
        this.shape = shape;
        this.level = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        var $composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int $changed = ComposerKt.updateChangedFlags(this.level | 1);
        HudOverlay.drawMagnetometer(this.index, this.weight, (modifier.Modifier2) this.shape, $composer, $changed);
        return Unit.INSTANCE;
    }
}
