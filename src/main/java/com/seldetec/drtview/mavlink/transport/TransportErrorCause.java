/*
 * Enumerates three send-failure causes and exposes them, in declaration order, through a list view
 * built once.
 */
package com.seldetec.drtview.mavlink.transport;

import app.enums.EnumListView;
import enums.EnumEntryLists;

public enum TransportErrorCause {
    SEND_LINK_DOWN,
    SEND_QUEUE_UNAVAILABLE,
    SEND_FAILED;

    private static final EnumListView ENTRIES = EnumEntryLists.of(values());
    public static EnumListView getEntries() {
        return ENTRIES;
    }
}
