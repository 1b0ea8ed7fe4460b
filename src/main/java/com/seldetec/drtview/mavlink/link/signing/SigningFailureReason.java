/*
 * Enumerates eleven named signing failure reasons, from enable and disable timeouts to an
 * exhausted timestamp, and getEntries lists them in declaration order.
 */
package com.seldetec.drtview.mavlink.link.signing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SigningFailureReason {
    ENABLE_TIMEOUT,
    DISABLE_TIMEOUT,
    INIT_FAILED,
    VEHICLE_REJECTED,
    ALREADY_PENDING,
    TRANSMIT_FAILED,
    CANCELLED,
    UNKNOWN_KEY,
    LINK_NOT_SECURE,
    NO_LINK,
    TIMESTAMP_EXHAUSTED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
