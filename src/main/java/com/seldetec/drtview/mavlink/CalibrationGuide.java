package com.seldetec.drtview.mavlink;

import entries.EnumEntryLists;
import app.enums.EnumListView;

/**
 * What the running calibration needs from the pilot.
 *
 *  IN_PROGRESS - nothing to do but wait.
 *  HOLD_STILL  - hold the vehicle still on the current side.
 *  ROTATE      - rotate the vehicle (compass calibration).
 *  NONE        - no calibration step to guide.
 */
public enum CalibrationGuide {
    /**
     * calibrationGuide returns NONE for every step outside STARTED, SIDE_DETECTED, SIDE_DONE and
     * PROGRESS.
     */
    IN_PROGRESS, HOLD_STILL, ROTATE, NONE;

    private static final EnumListView ENTRIES = EnumEntryLists.of(values());

    public static EnumListView getEntries() {
        return ENTRIES;
    }
}
