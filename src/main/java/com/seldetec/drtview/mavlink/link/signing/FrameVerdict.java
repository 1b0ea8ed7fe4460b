/*
 * Enumerates three frame verdicts, DROP, ACCEPT and KEY_DETECTED; getEntries returns them as a
 * Kotlin EnumEntries list built once.
 */
package com.seldetec.drtview.mavlink.link.signing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FrameVerdict {
    DROP,
    ACCEPT,
    KEY_DETECTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
