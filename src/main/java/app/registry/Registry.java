/*
 * Exposes one shared LocalHolder over ResourceProvider(6), created once at class initialisation.
 */
package app.registry;

import app.compose2.LocalHolder;
import app.ui.components.ResourceProvider;

public abstract class Registry {
    public static final LocalHolder cache;

    static {
        LocalHolder holder = new LocalHolder(new ResourceProvider(6));
        cache = holder;
    }
}
