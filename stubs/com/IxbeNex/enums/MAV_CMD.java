// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): enum MAV_CMD, the values the app uses.
package com.IxbeNex.enums;

/** Commands to be executed by the MAV. */
public class MAV_CMD {
    public static final int MAV_CMD_DO_SET_HOME = 179;
    public static final int MAV_CMD_DO_REPOSITION = 192;
    public static final int MAV_CMD_DO_ORBIT = 34;
    public static final int MAV_CMD_PREFLIGHT_CALIBRATION = 241;
    public static final int MAV_CMD_PREFLIGHT_STORAGE = 245;
    public static final int MAV_CMD_PREFLIGHT_REBOOT_SHUTDOWN = 246;
    public static final int MAV_CMD_COMPONENT_ARM_DISARM = 400;
    public static final int MAV_CMD_RUN_PREARM_CHECKS = 401;
    public static final int MAV_CMD_SET_MESSAGE_INTERVAL = 511;
}
