// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): enum MAV_FRAME, the values the app uses.
package com.IxbeNex.enums;

/** Coordinate frames. */
public class MAV_FRAME {
    public static final int MAV_FRAME_GLOBAL = 0;
    public static final int MAV_FRAME_MISSION = 2;
    public static final int MAV_FRAME_GLOBAL_RELATIVE_ALT = 3;
}
