/*
 * Captures a target and three ints, then, once handed a TileDiskCache, forwards all five to one of
 * three MapSiteStore prefetch methods chosen by $arity.
 */
package com.seldetec.drtview.data;

import app.coroutines.flow.d_2;

/** Tile lambda bodies over a captured target and x/y/zoom, applied to a [TileDiskCache]. */
public final class CapturingTileFunction implements app.coroutines.flow.UnaryFunction {
    public final int $arity;
    public final Object refA;
    public final int refB;
    public final int refC;
    public final int refD;

    /**
     * The constructor takes the arity last, after refD, although the fields list it first; a
     * caller that swaps them picks the wrong case.
     */
    public CapturingTileFunction(Object refA, int refB, int refC, int refD, int arity) {
        this.$arity = arity;
        this.refA = refA;
        this.refB = refB;
        this.refC = refC;
        this.refD = refD;
    }

    @Override
    public final Object invoke(Object arg0) {
        final int arity = this.$arity;
        // Arity 0 and 1 need refA to be a String, and any other arity a
        // MapSiteStore.PrefetchTarget; refB, refC and refD reach each method in that same order.
        switch (arity) {
            case 0:
            final TileDiskCache obj = (TileDiskCache) arg0;
            return MapSiteStore.prefetchGoogleLabel((String) this.refA, this.refB, this.refC, this.refD, obj);
            case 1:
            final TileDiskCache obj2 = (TileDiskCache) arg0;
            return MapSiteStore.prefetchLegacyLabel((String) this.refA, this.refB, this.refC, this.refD, obj2);
            default:
            final TileDiskCache obj3 = (TileDiskCache) arg0;
            return MapSiteStore.prefetchEsriImagery((MapSiteStore.PrefetchTarget) this.refA, this.refB, this.refC, this.refD, obj3);
        }
    }
}
