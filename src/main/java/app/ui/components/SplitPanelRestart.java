package app.ui.components;

/** Restart lambda of ChartLayouts.drawSplitPanel: composes it again with the same arguments. */
public final class SplitPanelRestart implements app.coroutines.flow.BinaryFunction {
    private final k1.k_2 modifier;
    private final float splitFraction;
    private final s.f1_2 padding;
    private final s.ja_2 arrangement;
    private final db.j_2 overlay;
    private final e1.ne startPane;
    private final e1.ne endPane;
    private final int changed;
    private final int defaults;

    public SplitPanelRestart(k1.k_2 modifier, float splitFraction, s.f1_2 padding, s.ja_2 arrangement,
            db.j_2 overlay, e1.ne startPane, e1.ne endPane, int changed, int defaults) {
        this.modifier = modifier;
        this.splitFraction = splitFraction;
        this.padding = padding;
        this.arrangement = arrangement;
        this.overlay = overlay;
        this.startPane = startPane;
        this.endPane = endPane;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ChartLayouts.drawSplitPanel(modifier, splitFraction, padding, arrangement, overlay, startPane, endPane,
                (w0.i_2) composer, w0.j_2.volatile_(changed | 1), defaults);
        return pa.r_2.for_;
    }
}
