/*
 * Maps a pair of strings to one of three static metadata callbacks fixed by the selector: 0 uses
 * the downloader's default comparison, 1 the file cache's conflict resolution, and any other value
 * the received-file cache's ignore.
 */
package com.seldetec.drtview.data.parameter;

import kotlin.jvm.functions.Function2;

/** Two-argument lambda over a pair of strings, dispatching to a metadata callback by index. */
public final class ParameterPairDispatcher implements app.coroutines.flow.BinaryFunction {
    public final int selector;

    public ParameterPairDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Both arguments are cast to String, so any other type fails at call time with
        // ClassCastException.
        switch (this.selector) {
            case 0: return ComponentMetadataDownloader.defaultComparison((String) a, (String) b);
            case 1: return MetadataFileCache.resolveConflict((String) a, (String) b);
            default: return ReceivedMetadataFileCache.ignore((String) a, (String) b);
        }
    }
}
