// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): enum MAV_AUTOPILOT, the values the app uses.
package com.IxbeNex.enums;

/** Autopilot classes. */
public class MAV_AUTOPILOT {
    public static final int MAV_AUTOPILOT_GENERIC = 0;
    public static final int MAV_AUTOPILOT_INVALID = 8;
    public static final int MAV_AUTOPILOT_PX4 = 12;
}
