/*
 * Classifies a console line as normal, error or warning text, with the values cached in a static
 * entry list.
 */
package com.seldetec.drtview.mavlink;

import entries.EnumEntryLists;
import app.enums.EnumListView;

public enum ConsoleLineType {
    NORMAL, ERROR, WARN;

    private static final EnumListView ENTRIES = EnumEntryLists.of(values());

    public static EnumListView getEntries() {
        return ENTRIES;
    }
}
