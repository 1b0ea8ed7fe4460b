// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): enum MAV_RESULT, the values the app uses.
package com.IxbeNex.enums;

/** Result from a MAVLink command. */
public class MAV_RESULT {
    public static final int MAV_RESULT_ACCEPTED = 0;
    public static final int MAV_RESULT_TEMPORARILY_REJECTED = 1;
    public static final int MAV_RESULT_DENIED = 2;
    public static final int MAV_RESULT_UNSUPPORTED = 3;
    public static final int MAV_RESULT_FAILED = 4;
    public static final int MAV_RESULT_IN_PROGRESS = 5;
}
