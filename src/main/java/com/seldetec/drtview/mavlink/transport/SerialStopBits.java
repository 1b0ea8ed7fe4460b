/*
 * Lists the serial stop-bit settings and exposes them, in declaration order, through a list view
 * built once.
 */
package com.seldetec.drtview.mavlink.transport;

import app.enums.EnumListView;
import enums.EnumEntryLists;

/** USB serial stop-bits setting. */
public enum SerialStopBits {
    ONE, ONE_POINT_FIVE, TWO;

    private static final EnumListView ENTRIES = EnumEntryLists.of(values());
    public static EnumListView getEntries() { return ENTRIES; }
}
