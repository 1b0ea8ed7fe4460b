/*
 * Keeps the arguments of one AlertComposables.drawRcChannels call and repeats that call with the
 * Composer given as the first invoke argument; the second argument is ignored.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.coroutines.flow.BinaryFunction;
import java.util.LinkedHashMap;
import kotlin.Unit;

// Restart lambda that calls AlertComposables.drawRcChannels again with the captured arguments.
public final class LayoutCallback implements BinaryFunction {
    /**
     * Stored by reference, like the two maps, so changes made to them after construction show up
     * in the next repeated call.
     */
    public final int[] levels;
    public final int rows;
    public final boolean wrap;
    public final LinkedHashMap sizeMap;
    public final LinkedHashMap rowMap;
    public final int columns;
    public final ControlStickLabels style;
    public final ChannelBarLabels layout;
    public final ChannelBarColors metrics;
    public final String fontName;
    public final int gap;
    public final float scale;


    public LayoutCallback(int[] levels, int rows, boolean wrap, LinkedHashMap sizeMap, LinkedHashMap rowMap, int columns, ControlStickLabels style, ChannelBarLabels layout, ChannelBarColors metrics, String fontName, int gap, float scale, int channel) {
        this.levels = levels;
        this.rows = rows;
        this.wrap = wrap;
        this.sizeMap = sizeMap;
        this.rowMap = rowMap;
        this.columns = columns;
        this.style = style;
        this.layout = layout;
        this.metrics = metrics;
        this.fontName = fontName;
        this.gap = gap;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object argument, Object argument2) {
        Composer composer = (Composer) argument;
        // The changed flags always start from the constant 1 before
        // RecomposeScopeImplKt.updateChangedFlags; no captured flag value is passed.
        AlertComposables.drawRcChannels(levels, rows, wrap, sizeMap, rowMap, columns, style, layout, metrics, fontName,
                gap, scale, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
