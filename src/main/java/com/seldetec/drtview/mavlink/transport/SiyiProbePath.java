package com.seldetec.drtview.mavlink.transport;

import app.enums.EnumListView;
import enums.EnumEntryLists;

/** A single SIYI UDP transport path to probe. */
public enum SiyiProbePath {
    MK15, UNIRC7;

    /**
     * Built once; MK15 precedes UNIRC7, matching the probe order.
     */
    private static final EnumListView ENTRIES = EnumEntryLists.of(values());
    public static EnumListView getEntries() { return ENTRIES; }
}
