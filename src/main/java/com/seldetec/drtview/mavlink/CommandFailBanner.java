/*
 * Enumerates the banners a failed command can raise; bannerOrNull picks one from the failure
 * reason, with four of them chosen by rejection result code.
 */
package com.seldetec.drtview.mavlink;

import entries.EnumEntryLists;
import app.enums.EnumListView;

/**
 * Which banner a command failure raises.
 */
public enum CommandFailBanner {
    NO_RESPONSE, NOT_CONNECTED, DUPLICATE, TEMPORARILY_REJECTED, DENIED, UNSUPPORTED, FAILED;

    private static final EnumListView ENTRIES = EnumEntryLists.of(values());

    public static EnumListView getEntries() {
        return ENTRIES;
    }
}
