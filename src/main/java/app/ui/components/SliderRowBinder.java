/*
 * Captures every argument of AlertComposables.ItemList and, when invoked with a composer, makes
 * that same call with the stored values. The integer argument is only type-checked.
 */
package app.ui.components;

import java.util.ArrayList;

public final class SliderRowBinder implements app.coroutines.flow.BinaryFunction {
    public final ArrayList series;
    public final ChannelBarLabels style;
    public final ChannelBarColors palette;
    public final k1.k_2 modifier;
    public final int maxCount;
    public final float weight;
    public final int changedFlags;

    public SliderRowBinder(ArrayList series, ChannelBarLabels style, ChannelBarColors palette, k1.k_2 modifier, int maxCount, float weight, int changedFlags) {
        this.series = series;
        this.style = style;
        this.palette = palette;
        this.modifier = modifier;
        this.maxCount = maxCount;
        this.weight = weight;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is always ORed into the stored changedFlags before w0.j_2.volatile_ turns them
        // into the flags for the replayed call.
        int flags = w0.j_2.volatile_(changedFlags | 1);
        AlertComposables.ItemList(series, style, palette, modifier, maxCount, weight, composer, flags);
        return pa.r_2.for_;
    }
}
