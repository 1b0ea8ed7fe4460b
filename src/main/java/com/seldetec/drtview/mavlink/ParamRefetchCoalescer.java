package com.seldetec.drtview.mavlink;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counters are only compared, so any number of boundaries before a load starts still leads to one
 * refetch.
 */
public final class ParamRefetchCoalescer {
    private final AtomicInteger boundaryGeneration;
    private final AtomicInteger servedGeneration;

    public ParamRefetchCoalescer() {
        this.boundaryGeneration = new AtomicInteger(0);
        this.servedGeneration = new AtomicInteger(0);
    }

    public final void onBoundary() {
        boundaryGeneration.incrementAndGet();
    }

    /** Marks every boundary seen so far as served by the load that is starting. */
    public final void onLoadStarted() {
        servedGeneration.set(boundaryGeneration.get());
    }

    /** True when a boundary arrived after the last started load and no load is in flight. */
    public final boolean shouldStart(boolean isLoadInFlight) {
        // Example: boundary 3 and served 2 while idle gives true; after onLoadStarted, served is 3
        // and this gives false.
        return boundaryGeneration.get() > servedGeneration.get() && !isLoadInFlight;
    }
}
