/*
 * Lists the serial parity settings and exposes them, in declaration order, through a list view
 * built once.
 */
package com.seldetec.drtview.mavlink.transport;

import app.enums.EnumListView;
import enums.EnumEntryLists;

/** USB serial parity setting. */
public enum SerialParity {
    NONE, ODD, EVEN, MARK, SPACE;

    private static final EnumListView ENTRIES = EnumEntryLists.of(values());
    public static EnumListView getEntries() { return ENTRIES; }
}
