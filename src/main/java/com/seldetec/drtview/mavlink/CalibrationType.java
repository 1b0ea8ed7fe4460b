/*
 * Enumerates the calibration kinds, NONE first, and caches the values once in a static entry list
 * returned by getEntries.
 */
package com.seldetec.drtview.mavlink;

import entries.EnumEntryLists;
import app.enums.EnumListView;

/**
 * The calibration currently running.
 */
public enum CalibrationType {
    NONE, GYRO, ACCEL, LEVEL, COMPASS, RC, AIRSPEED, ESC;

    private static final EnumListView ENTRIES = EnumEntryLists.of(values());

    public static EnumListView getEntries() {
        return ENTRIES;
    }
}
