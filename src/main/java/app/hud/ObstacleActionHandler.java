/*
 * Captures the inputs of ObstacleHelper.ObstacleSectorsOverlay (wall layout, two flags, notice,
 * texts, palette, two longs and a modifier) and draws the overlay when invoked with a Composer.
 * The change flags always come from one fixed constant, so neither the constructor's changed
 * argument nor the mask given to invoke affects them.
 */
package app.hud;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.modifier.Modifier2;
import app.runtime.Unit;
import com.seldetec.drtview.mavlink.ObstacleField;

public final class ObstacleActionHandler implements BinaryFunction {
    public final Modifier2 shape;
    public final boolean flagA;
    public final CpPalette style;
    public final boolean flagB;
    public final CpTexts paint;
    public final CpUpNotice event;
    public final long mask;
    public final ObstacleField palette;
    public final long count;

    /**
     * Field names differ from what they hold: palette holds the ObstacleField, style holds the
     * CpPalette, paint holds the texts, and event holds the up notice.
     */
    public ObstacleActionHandler(ObstacleField wallLayout, boolean a, boolean b, CpUpNotice upNotice, CpTexts texts, CpPalette palette, long count, long mask, Modifier2 shape, int changed) {
        this.palette = wallLayout;
        this.flagA = a;
        this.flagB = b;
        this.event = upNotice;
        this.paint = texts;
        this.style = palette;
        this.count = count;
        this.mask = mask;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        var $composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int $changed = ComposerKt.updateChangedFlags(100859905);
        ObstacleHelper.ObstacleSectorsOverlay(this.palette, this.flagA, this.flagB, this.event, this.paint, this.style, this.count, this.mask, this.shape, $composer, $changed);
        return Unit.INSTANCE;
    }
}
