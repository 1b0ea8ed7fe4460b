package com.seldetec.drtview.mavlink.transport;

/**
 * Pure decision logic for the transports' teardown guard, covered by unit tests
 * without Android or a real socket.
 */
public final class TransportTeardownPolicy {

    public static final TransportTeardownPolicy INSTANCE = new TransportTeardownPolicy();

    private TransportTeardownPolicy() {
    }

    public static final long NO_GENERATION = -1L;

    /**
     * True when [currentGeneration] no longer matches [generation], or when
     * [teardownGeneration] equals it.
     */
    public final boolean isTeardown(long generation, long currentGeneration, long teardownGeneration) {
        // Example: generation 4 with current 5 is a teardown; generation 4 with current 4 is a
        // teardown only if teardownGeneration is also 4. NO_GENERATION (-1) matches only a
        // generation of -1.
        return currentGeneration != generation || teardownGeneration == generation;
    }

}
