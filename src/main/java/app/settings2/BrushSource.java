package app.settings2;

import app.enums.EnumListView;
import entries.EnumEntryLists;
import java.util.List;

/**
 * RC stick-calibration stages, in the order RcCalibrator walks them: center the sticks, move each
 * stick to both ends (throttle, yaw, roll, pitch), sweep the switches, done.
 */
public enum BrushSource {
    CENTER_STICKS, THROTTLE_UP, THROTTLE_DOWN, YAW_RIGHT, YAW_LEFT, ROLL_RIGHT, ROLL_LEFT, PITCH_UP, PITCH_DOWN,
    SWITCH_MINMAX, COMPLETE;

    public static final EnumListView ENTRIES = EnumEntryLists.of(values());
    /** The stages in order; advanceStage takes the one after the current ordinal. */
    public static final List CENTER_STICK_ORDER = ENTRIES;
}
