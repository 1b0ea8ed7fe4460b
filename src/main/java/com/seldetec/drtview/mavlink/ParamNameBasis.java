package com.seldetec.drtview.mavlink;

import ui.elements.EnumEntriesKt;
import app.enums.EnumListView;

/**
 * Which name list a loaded param view was decoded against.
 */
public enum ParamNameBasis {
    CURRENT_LIST,

    METADATA,

    NONE;

    /**
     * Built once in declaration order; getEntries() always returns this same list.
     */
    private static final EnumListView entries = EnumEntriesKt.enumEntries(values());

    public static EnumListView getEntries() {
        return entries;
    }
}
