package callbacks;

import java.util.Map;

import app.home.HomeScreenKt3;

/**
 * onGloballyPositioned callbacks over the root of a layout; kind 16: the home guide's HUD layout root was placed: its
 * coordinates fill the one-slot holder and every panel's bounds are reported again relative to it.
 */
public final class RootPositionLambda implements app.coroutines.flow.UnaryFunction {
    public final h2.p_2[] rootCoordinates;
    public final Map panelCoordinates;
    public final db.i_2 onPanelBounds;
    public final int kind;

    public RootPositionLambda(h2.p_2[] rootCoordinates, Map panelCoordinates, db.i_2 onPanelBounds, int kind) {
        this.rootCoordinates = rootCoordinates;
        this.panelCoordinates = panelCoordinates;
        this.onPanelBounds = onPanelBounds;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object coordinates) {
        if (kind != 16) {
            throw new IllegalStateException("RootPositionLambda kind " + kind);
        }
        rootCoordinates[0] = (h2.p_2) coordinates;
        HomeScreenKt3.reportPanelBounds(rootCoordinates, panelCoordinates, onPanelBounds);
        return kotlin.Unit.INSTANCE;
    }
}
