package callbacks;

import java.util.Map;

import app.home.HomeScreenKt3;
import app.home.HudPanel;

/**
 * onGloballyPositioned callbacks of the home guide's HUD layout; kind 6: a panel was placed: its coordinates are kept
 * under the panel and every panel's bounds are reported again relative to the root.
 */
public final class PanelPositionLambda implements app.coroutines.flow.UnaryFunction {
    public final Map panelCoordinates;
    public final HudPanel panel;
    public final h2.p_2[] rootCoordinates;
    public final db.i_2 onPanelBounds;
    public final int kind;

    public PanelPositionLambda(Map panelCoordinates, HudPanel panel, h2.p_2[] rootCoordinates, db.i_2 onPanelBounds,
            int kind) {
        this.panelCoordinates = panelCoordinates;
        this.panel = panel;
        this.rootCoordinates = rootCoordinates;
        this.onPanelBounds = onPanelBounds;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object coordinates) {
        if (kind != 6) {
            throw new IllegalStateException("PanelPositionLambda kind " + kind);
        }
        panelCoordinates.put(panel, coordinates);
        HomeScreenKt3.reportPanelBounds(rootCoordinates, panelCoordinates, onPanelBounds);
        return kotlin.Unit.INSTANCE;
    }
}
