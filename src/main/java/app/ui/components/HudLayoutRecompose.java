package app.ui.components;

/**
 * Restarts of the home screen's scene parts; kind 4 is HomeScreenKt3.hudLayout's: it composes the HUD layout again
 * with the same panel-bounds callback, modifier and obstacle flag, the caller's change bits with bit 0 forced on.
 */
public final class HudLayoutRecompose implements app.coroutines.flow.BinaryFunction {
    public final db.i_2 onPanelBounds;
    public final k1.k_2 modifier;
    public final boolean showObstacles;
    public final int changed;
    public final int kind;

    public HudLayoutRecompose(db.i_2 onPanelBounds, k1.k_2 modifier, boolean showObstacles, int changed, int kind) {
        this.onPanelBounds = onPanelBounds;
        this.modifier = modifier;
        this.showObstacles = showObstacles;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        if (kind != 4) {
            throw new IllegalStateException("HudLayoutRecompose kind " + kind);
        }
        app.home.HomeScreenKt3.hudLayout(onPanelBounds, modifier, showObstacles, (w0.i_2) composer,
                w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
