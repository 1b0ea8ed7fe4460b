package com.seldetec.drtview.mavlink.transport;

import java.util.Set;

import app.enums.EnumListView;
import enums.EnumEntryLists;

/**
 * Pure decision logic for the USB watchdog, covered by unit tests without
 * Android or a real port: which [WatchAction] to take on one poll tick
 * ([decide]), and the debounce counter of consecutive absent polls.
 */

public final class UsbPortPresencePolicy {

    public static final UsbPortPresencePolicy INSTANCE = new UsbPortPresencePolicy();

    private UsbPortPresencePolicy() {
    }

    /**
     * Delay between presence polls, in ms.
     */
    public static final long CHECK_INTERVAL_MS = 1000L;

    /**
     * Consecutive absent polls before the unplug is confirmed.
     */
    public static final int MISSING_SAMPLES_TO_CONFIRM = 3;

    /**
     * Whether the port identified by [trackedPortNumber] is in a fresh
     * [presentPortNumbers] enumeration. A negative tracked number always counts
     * as present.
     */
    public final boolean isPresent(int trackedPortNumber, Set<Integer> presentPortNumbers) {
        // A negative tracked number never reaches the set lookup, so such a port can never count
        // as gone.
        presentPortNumbers.getClass();
        if (trackedPortNumber < 0) return true;
        return presentPortNumbers.contains(trackedPortNumber);
    }

    /**
     * Updates the debounce counter from one presence sample: a present sample resets
     * it to zero, an absent one increments it.
     */
    public final int nextMissCount(int missingChecks, boolean present) {
        // Example: absent, absent, present, absent gives 1, 2, 0, 1. Only an unbroken run of 3
        // absent samples reaches isGone.
        return present ? 0 : missingChecks + 1;
    }

    /**
     * True once enough consecutive absent polls confirm the port has actually gone.
     */
    public final boolean isGone(int missingChecks) {
        return missingChecks >= MISSING_SAMPLES_TO_CONFIRM;
    }

    /**
     * The single decision for one tick of the watchdog loop. The generation check
     * comes first, so a superseded task never closes the port.
     */
    public final WatchAction decide(
            long taskGeneration,
            long currentGeneration,
            int missingChecks
    ) {
        // Checked before the miss count, so a stale task exits even when the count has reached 3.
        if (taskGeneration != currentGeneration) {
            return WatchAction.STOP_WITHOUT_CLOSING;
        }
        if (isGone(missingChecks)) {
            return WatchAction.CLOSE;
        }
        return WatchAction.CONTINUE;
    }

    /**
     * What the watchdog loop does for one tick; see [decide].
     */
    public enum WatchAction {
        /**
         * Port still considered present — keep watching.
         */
        CONTINUE,
        /**
         * Superseded by a newer task — exit without closing.
         */
        STOP_WITHOUT_CLOSING,
        /**
         * Unplug confirmed — close the port.
         */
        CLOSE;

        private static final EnumListView ENTRIES = EnumEntryLists.of(values());
        public static EnumListView getEntries() { return ENTRIES; }
    }
}
