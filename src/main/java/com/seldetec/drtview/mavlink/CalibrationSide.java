/*
 * Enumerates the sides a calibration can sample, with NONE for no side, and caches the values once
 * in a static entry list.
 */
package com.seldetec.drtview.mavlink;

import entries.EnumEntryLists;
import app.enums.EnumListView;

/** The calibration side currently being sampled. */
public enum CalibrationSide {
    NONE, DOWN, UP, LEFT, RIGHT, FRONT, BACK;

    private static final EnumListView ENTRIES = EnumEntryLists.of(values());

    public static EnumListView getEntries() {
        return ENTRIES;
    }
}
