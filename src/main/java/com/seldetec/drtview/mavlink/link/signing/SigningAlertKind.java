/*
 * Enumerates two alert kinds, a burst of bad signatures and the same burst while enabling, and
 * getEntries lists them in declaration order.
 */
package com.seldetec.drtview.mavlink.link.signing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SigningAlertKind {
    BAD_SIGNATURE_BURST,
    BAD_SIGNATURE_BURST_WHILE_ENABLING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
