/*
 * Draws a scrollbar thumb inside a scope when there is something to scroll and progress is
 * positive. It compares the scope's height with countableState.break_() plus that height to get
 * the visible fraction. It converts the content height and the track size through resources.t,
 * then has AlertComposables.computeFractions build the thumb. The thumb is drawn with the current
 * progress at the edge alignment k1.v_2.class_. invoke returns pa.r_2.for_ in every branch.
 */
package app.ui.components;

public final class ThumbSliderBinder implements app.coroutines.flow.TernaryFunction {
    public final m.u1_2 state;
    public final g3.v_2 resources;
    public final long animationKey;
    public final w0.s2_2 progressState;
    public final w0.s2_2 maxProgressState;

    public ThumbSliderBinder(m.u1_2 state, g3.v_2 resources, long animationKey, w0.s2_2 progressState, w0.s2_2 maxProgressState) {
        this.state = state;
        this.resources = resources;
        this.animationKey = animationKey;
        this.progressState = progressState;
        this.maxProgressState = maxProgressState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        w0.d1_2 countableState = state.else_;
        s.m_2 scope = (s.m_2) obj;
        w0.i_2 composer = (w0.i_2) obj2;
        int n = (Integer) obj3;
        scope.getClass();

        // Fills the scope's change slot from the composer only when the caller left bits 1–2
        // clear.
        if ((n & 6) == 0) {
            n |= composer.break_(scope) ? 4 : 2;
        }

        if (composer.j(n & 1, (n & 19) != 18)) {
            // Both conditions must hold, so a zero break_() or non-positive progress shows
            // nothing.
            boolean show = countableState.break_() > 0 && ((Number) progressState.getValue()).floatValue() > 0.0f;
            if (show) {
                // Each branch opens and closes its own keyed group, so the thumb's state is not
                // reused when the branch flips.
                composer.t(997836427);
                float maxHeight = scope.for_();
                float canvasHeight = countableState.break_() + maxHeight;
                // The content height is the scope's height minus ScrollbarKt.Gap at both ends.
                float contentHeight = maxHeight - ScrollbarKt.Gap * 2;
                float pxContent = resources.t(contentHeight);
                // pxCanvas is the visible share of the whole: a height of 200 with break_() of 600
                // gives 200 / 800 = 0.25.
                float pxCanvas = maxHeight / canvasHeight;
                float progressValue = ((Number) maxProgressState.getValue()).floatValue();
                float pxGap = resources.t(ScrollbarKt.TrackSize);

                ScrollbarThumb thumb = AlertComposables.computeFractions(pxContent, pxCanvas, progressValue, pxGap);
                float progressNow = ((Number) progressState.getValue()).floatValue();

                k1.k_2 base = k1.h_2.for_;
                k1.b edge2 = k1.v_2.class_;
                k1.k_2 backgrounded = s.j_2.for_.for_(base, edge2);

                ScrollbarKt.ScrollbarThumb(thumb, animationKey, progressNow, backgrounded, composer, 0);
                composer.public_(false);
            } else {
                composer.t(998461077);
                composer.public_(false);
            }
        } else {
            composer.m();
        }
        return pa.r_2.for_;
    }
}
