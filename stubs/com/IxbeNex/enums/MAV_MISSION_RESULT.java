// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): enum MAV_MISSION_RESULT, the values the app uses.
package com.IxbeNex.enums;

/** Results of mission protocol operations. */
public class MAV_MISSION_RESULT {
    public static final int MAV_MISSION_ACCEPTED = 0;
    public static final int MAV_MISSION_ERROR = 1;
}
