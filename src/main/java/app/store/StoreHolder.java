/*
 * Holds one shared GradientNode, built once at class load from a ProviderFactory created with 28.
 */
package app.store;

import app.link.ProviderFactory;

import app.compose2.GradientNode;

public abstract class StoreHolder {

    public static final GradientNode store;

    static {
        ProviderFactory providerFactory = new ProviderFactory(28);
        store = new GradientNode(providerFactory);
    }

}
