package app.ui.components;

import app.home.HomeScreenKt3;

/** Restart of HomeScreenKt3.scenePanel: replays the call with the same arguments and defaults. */
public final class ScenePanelRecompose implements app.coroutines.flow.BinaryFunction {
    public final String label;
    public final k1.k_2 modifier;
    public final boolean highlighted;
    public final int changed;
    public final int defaults;

    public ScenePanelRecompose(String label, k1.k_2 modifier, boolean highlighted, int changed, int defaults) {
        this.label = label;
        this.modifier = modifier;
        this.highlighted = highlighted;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        HomeScreenKt3.scenePanel(label, modifier, highlighted, (w0.i_2) composer, w0.j_2.volatile_(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }
}
