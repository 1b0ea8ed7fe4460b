package app.ui.components;

/**
 * ChartLayouts.drawSplitPanel's box content: a row (inside the padding, with the arrangement) holding the start
 * pane at splitFraction of the width and the end pane in the rest; the overlay, when given, is drawn over both.
 */
public final class SplitPanelContent implements app.coroutines.flow.TernaryFunction {
    private final db.j_2 overlay;
    private final s.f1_2 padding;
    private final s.ja_2 arrangement;
    private final float splitFraction;
    private final e1.ne startPane;
    private final e1.ne endPane;

    public SplitPanelContent(db.j_2 overlay, s.f1_2 padding, s.ja_2 arrangement, float splitFraction,
            e1.ne startPane, e1.ne endPane) {
        this.overlay = overlay;
        this.padding = padding;
        this.arrangement = arrangement;
        this.splitFraction = splitFraction;
        this.startPane = startPane;
        this.endPane = endPane;
    }

    @Override
    public Object invoke(Object scope, Object c, Object changed) {
        w0.i_2 composer = (w0.i_2) c;
        k1.k_2 fill = s.o_2.default_(s.o1_2.try_, padding);
        j2.LayoutNode.start(composer, fill).measurePolicy = s.j1_2.for_(arrangement, k1.v_2.while_, composer, 0);
        j2.LayoutNode.start(composer, s.m1_2.for_.new_(k1.h_2.for_, splitFraction, true));
        startPane.invoke(composer, 0);
        composer.public_(true);
        j2.LayoutNode.start(composer, s.m1_2.for_.new_(k1.h_2.for_, 1.0F - splitFraction, true));
        endPane.invoke(composer, 0);
        composer.public_(true);
        composer.public_(true);
        if (overlay != null) {
            overlay.invoke(scope, composer, 0);
        }
        return pa.r_2.for_;
    }
}
