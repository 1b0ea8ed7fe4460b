/*
 * Static GradientNode built once at class load around a ResourceProvider created with 5.
 */
package fantastic;

import app.compose2.GradientNode;

import app.ui.components.ResourceProvider;

public abstract class DefaultCache {
    public static final GradientNode cache = new GradientNode(new ResourceProvider(5));
}
