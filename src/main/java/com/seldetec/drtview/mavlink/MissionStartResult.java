/*
 * Lists the outcomes of a mission start attempt: started, mode not changed, arm rejected or
 * cancelled.
 */
package com.seldetec.drtview.mavlink;

import ui.elements.EnumEntriesKt;
import app.enums.EnumListView;

public enum MissionStartResult {
    STARTED,
    MODE_NOT_CHANGED,
    ARM_REJECTED,
    CANCELLED;

    private static final EnumListView entries = EnumEntriesKt.enumEntries(values());

    public static EnumListView getEntries() {
        return entries;
    }
}
