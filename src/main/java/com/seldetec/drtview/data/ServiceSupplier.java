/*
 * Stateless no-argument callable: $arity 0 calls AirspaceManager$init$4.reloadStoreNow, 1 calls
 * MapSiteStore.currentTarget, and any other value calls SettingsStore.currentVideoSourceProfile.
 */
package com.seldetec.drtview.data;

import app.coroutines.flow.l_2;

/** No-argument lambda bodies, chosen by [$arity]. */
public final class ServiceSupplier implements app.coroutines.flow.NullaryFunction {
    public final int $arity;

    public ServiceSupplier(int arity) {
        this.$arity = arity;
    }

    @Override
    public final Object invoke() {
        final int a = this.$arity;
        switch (a) {
            case 0:
            return AirspaceManager$init$4.reloadStoreNow();
            case 1:
            return MapSiteStore.currentTarget();
            default:
            return SettingsStore.currentVideoSourceProfile();
        }
    }
}
