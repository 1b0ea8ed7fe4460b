/*
 * Lists the serial flow-control modes and exposes them, in declaration order, through a list view
 * built once.
 */
package com.seldetec.drtview.mavlink.transport;

import app.enums.EnumListView;
import enums.EnumEntryLists;

/** Flow-control mode for a serial link. */
public enum SerialFlowControl {
    NONE, RTS_CTS, XON_XOFF;

    private static final EnumListView ENTRIES = EnumEntryLists.of(values());
    public static EnumListView getEntries() { return ENTRIES; }
}
