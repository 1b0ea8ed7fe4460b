package fantastic;

import app.compose2.GradientNode;

import app.ui.components.ResourceProvider;

public abstract class ListenerHolder {
    /**
     * Static GradientNode built once at class load around a ResourceProvider created with 4.
     */
    public static final GradientNode cache = new GradientNode(new ResourceProvider(4));
}
