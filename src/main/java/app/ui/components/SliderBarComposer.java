/*
 * Holds the arguments for ScrollbarKt.ScrollbarThumb and replays that call when invoked with a
 * composer. It passes w0.j_2.volatile_(1) as the flags, and the integer argument is only
 * type-checked.
 */
package app.ui.components;

public final class SliderBarComposer implements app.coroutines.flow.BinaryFunction {
    public final ScrollbarThumb sliderSpec;
    public final long timeKey;
    public final float thickness;
    public final k1.k_2 modifier;

    public SliderBarComposer(ScrollbarThumb sliderSpec, long timeKey, float thickness, k1.k_2 modifier, int flags) {
        this.sliderSpec = sliderSpec;
        this.timeKey = timeKey;
        this.thickness = thickness;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        ((Integer) obj2).getClass();
        int flags = w0.j_2.volatile_(1);
        ScrollbarKt.ScrollbarThumb(sliderSpec, timeKey, thickness, modifier, composer, flags);
        return pa.r_2.for_;
    }
}
