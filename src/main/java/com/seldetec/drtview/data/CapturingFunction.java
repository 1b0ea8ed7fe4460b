/*
 * Turns three two-value calls into one-argument callables: the constructor stores an arity and one
 * captured value, and invoke passes that value and its own argument to the method the arity
 * selects.
 */
package com.seldetec.drtview.data;

import android.content.Context;

import app.coroutines.flow.d_2;

/** One-argument lambda bodies over one captured value, chosen by [$arity]. */
public final class CapturingFunction implements app.coroutines.flow.UnaryFunction {
    public final int $arity;
    public final Object refA;

    public CapturingFunction(int arity, Object refA) {
        this.$arity = arity;
        this.refA = refA;
    }

    @Override
    public final Object invoke(Object arg0) {
        final int arity = this.$arity;
        // Arity 0 needs a String refA and an mb.ne argument, 1 a Context and a String, and any
        // other arity a TileDiskCache and a TileFileEntry; other types fail the cast.
        switch (arity) {
            case 0:
            final mb.ne obj = (mb.ne) arg0;
            return ((AirframeConfig.Companion) null).replaceMotorLabel((String) this.refA, obj);
            case 1:
            final String name = (String) arg0;
            return AirspaceManager.openAsset((Context) this.refA, name);
            default:
            return TileDiskCache.handleEntry((TileDiskCache) this.refA, (TileFileEntry) arg0);
        }
    }
}
