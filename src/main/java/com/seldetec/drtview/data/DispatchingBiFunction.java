/*
 * Stateless two-argument callable: $arity 0 calls AirspaceManager.unitFor, and any other value
 * calls AirspaceStore.ignoreArgs.
 */
package com.seldetec.drtview.data;

import app.coroutines.flow.i_2;

/** Two-string lambda bodies, chosen by [$arity]. */
public final class DispatchingBiFunction implements app.coroutines.flow.BinaryFunction {
    public final int $arity;

    public DispatchingBiFunction(int arity) {
        this.$arity = arity;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        final int arity = this.$arity;
        // Both arguments are cast to String and passed in the order received.
        switch (arity) {
            case 0:
            final String file = (String) arg0;
            final String asset = (String) arg1;
            return AirspaceManager.unitFor(file, asset);
            default:
            final String obj = (String) arg0;
            final String obj2 = (String) arg1;
            return AirspaceStore.ignoreArgs(obj, obj2);
        }
    }
}
