/*
 * Enumerates seven named unlock failure outcomes; getEntries returns them in declaration order as
 * a Kotlin EnumEntries list built once.
 */
package com.seldetec.drtview.mavlink.link.replay;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TlogUnlockFailure {
    WRONG_PASSWORD,
    OFFLINE,
    LOCKED,
    UNAVAILABLE,
    NOT_CONFIGURED,
    CORRUPT,
    TOO_LARGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
