/*
 * Enumerates the keys for component names, sensor issue kinds, preflight checks and failures, MCL
 * and CP notices, flight and arming states, battery, calibration and connection events. The keys
 * are grouped by prefix, and the DYNAMIC and PREFIX keys sit beside their plain preflight
 * counterparts. The class also exposes a cached list of entries.
 */
package com.seldetec.drtview.mavlink;

import ui.elements.EnumEntriesKt;
import app.enums.EnumListView;

public enum MavlinkTrKey {
    COMPONENT_MAG,
    COMPONENT_ACCEL,
    COMPONENT_GYRO,
    COMPONENT_BARO,
    COMPONENT_AIRSPEED,
    COMPONENT_COMPASS,
    COMPONENT_RC,
    COMPONENT_GPS,
    ISSUE_MISSING,
    ISSUE_INCONSISTENT,
    ISSUE_NOT_CALIBRATED,
    ISSUE_UNHEALTHY,
    ISSUE_NOT_STABLE,
    PREFLIGHT_CHECK_DYNAMIC,
    PREFLIGHT_FAIL_DYNAMIC,
    PREFLIGHT_CHECK_NO_GPS,
    MCL_POINT_A,
    MCL_ARMED,
    MCL_RESET,
    MCL_B_TOO_CLOSE,
    MCL_INVALID_POS,
    MCL_CMD_IGNORED,
    MCL_CP_DISABLED,
    MCL_DATA_STALE,
    MCL_DATA_LOST,
    MCL_DATA_RECOVERED,
    MCL_STICK_TAKEOVER,
    MCL_YAW_PAUSED,
    MCL_YAW_RESUMED,
    MCL_ASSISTS_ON,
    MCL_ASSISTS_OFF,
    MCL_ENABLE_FIRST,
    MCL_TAKEOFF_FIRST,
    MCL_NO_WALL,
    MCL_FACE_WALL,
    MCL_ASSISTS_PAUSED_NAV_HOLD,
    MCL_ASSISTS_PAUSED_NAV_DISAGREE,
    MCL_ASSISTS_PAUSED_SETTINGS,
    MCL_ASSISTS_PAUSED_YAW_RANGE,
    MCL_ASSISTS_PAUSED_WALL_LOST,
    MCL_ASSISTS_PAUSED_WALL_STALE,
    MCL_ASSISTS_PAUSED_WALL_UNSTABLE,
    MCL_ASSISTS_ACTIVE,
    MCL_ASSISTS_RESUMED,
    MCL_YAW_MANUAL,
    MCL_YAW_HOLD_RESUMED,
    CP_OFF_RC,
    CP_OFF_PARAM,
    CP_OFF_NO_DATA,
    CP_ON,
    PREFLIGHT_CHECK,
    PREFLIGHT_FAIL,
    FAILSAFE,
    CRITICAL_ERROR,
    WARNING,
    ARMING_DENIED,
    READY_TO_ARM,
    ARMED,
    DISARMED,
    TAKEOFF,
    LANDING,
    HOLD,
    MISSION,
    RETURN,
    FAILSAFE_ENABLED,
    LOW_BATTERY,
    DANGEROUSLY_LOW_BATTERY,
    MANUAL_CONTROL_LOST,
    CALIBRATION_SUCCESSFUL,
    CALIBRATION_FAILED,
    MODE_CHANGE_DENIED,
    DISCONNECTED,
    PREFLIGHT_FAIL_PREFIX,
    PREFLIGHT_CHECK_PREFIX;

    /**
     * Built once, when the class initialises, from values(). The list therefore follows
     * declaration order, and getEntries returns this same view on every call. Reordering the
     * constants changes both this order and each ordinal.
     */
    private static final EnumListView entries = EnumEntriesKt.enumEntries(values());

    public static EnumListView getEntries() {
        return entries;
    }
}
