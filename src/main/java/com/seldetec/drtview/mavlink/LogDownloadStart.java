/*
 * Defines six fixed constants and offers them as a list in declaration order.
 */
package com.seldetec.drtview.mavlink;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogDownloadStart {
    STARTED,
    BUSY,
    NOT_FOUND,
    NO_SIZE,
    NO_VEHICLE,
    STALE_LIST;

    /**
     * Built once from values() when the class loads, so getEntries returns this same list on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
