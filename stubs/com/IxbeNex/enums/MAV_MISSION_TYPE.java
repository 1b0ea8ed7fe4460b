// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): enum MAV_MISSION_TYPE, the values the app uses.
package com.IxbeNex.enums;

/** Mission item types. */
public class MAV_MISSION_TYPE {
    public static final int MAV_MISSION_TYPE_MISSION = 0;
    public static final int MAV_MISSION_TYPE_FENCE = 1;
    public static final int MAV_MISSION_TYPE_RALLY = 2;
    public static final int MAV_MISSION_TYPE_ALL = 255;
}
