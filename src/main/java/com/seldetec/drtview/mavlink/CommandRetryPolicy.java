package com.seldetec.drtview.mavlink;

import java.util.Set;

import collections.SetFactory;
import ranges.NumberRanges;

/**
 * Which failed commands get resent, and how many tries they get.
 */
public final class CommandRetryPolicy {
    /**
     * Stateless singleton.
     */
    public static final CommandRetryPolicy INSTANCE = new CommandRetryPolicy();
    /** Upper bound on the tries of a retryable command. */
    private static final int MAX_TRIES = 3;

    /** Command ids that may be resent. */
    private static final Set<Integer> RETRYABLE = SetFactory.of(
            520,
            512,
            245,
            401
    );

    private CommandRetryPolicy() {}

    public boolean isRetryable(int cmdId) {
        return RETRYABLE.contains(cmdId);
    }

    /**
     * The enforced try count: [requestedTries] clamped to 1..[MAX_TRIES] for a retryable id;
     * a non-retryable id returns 1 regardless of the request.
     */
    public int maxTriesFor(int cmdId, int requestedTries) {
        // For example, a retryable id asking for 5 tries gets 3, and one asking for 0 or fewer
        // gets 1. A non-retryable id asking for 3 still gets 1.
        if (!isRetryable(cmdId)) return 1;

        return NumberRanges.coerceIn(requestedTries, 1, MAX_TRIES);
    }
}
