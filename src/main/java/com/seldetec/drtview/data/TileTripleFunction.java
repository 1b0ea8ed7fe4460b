/*
 * Wraps TileDiskCache.rejectAllInts as a three-argument callable; each argument is cast to
 * Integer, so other types throw.
 */
package com.seldetec.drtview.data;

import app.coroutines.flow.j_2;

public final class TileTripleFunction implements app.coroutines.flow.TernaryFunction {
    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        return TileDiskCache.rejectAllInts((Integer) arg0, (Integer) arg1, (Integer) arg2);
    }
}
