/*
 * Enumerates four signing states; getPending is true only for the transitional ENABLING and
 * DISABLING, and false for OFF and ON.
 */
package com.seldetec.drtview.mavlink.link.signing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SigningState {
    OFF,
    ENABLING,
    ON,
    DISABLING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final boolean getPending() {
        return this == ENABLING || this == DISABLING;
    }
}
