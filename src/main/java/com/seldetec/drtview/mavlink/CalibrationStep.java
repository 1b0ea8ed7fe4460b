/*
 * Lists the stages of a calibration in declaration order, from IDLE through side sampling to DONE,
 * FAILED or CANCELLED, with a cached entry list.
 */
package com.seldetec.drtview.mavlink;

import entries.EnumEntryLists;
import app.enums.EnumListView;

/** Lifecycle position of a calibration. */
public enum CalibrationStep {
    IDLE, STARTED, SIDE_DETECTED, SIDE_DONE, PROGRESS, DONE, FAILED, CANCELLED;

    private static final EnumListView ENTRIES = EnumEntryLists.of(values());

    public static EnumListView getEntries() {
        return ENTRIES;
    }
}
