// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): enum MAV_TYPE, the values the app uses.
package com.IxbeNex.enums;

/** Component type reported in HEARTBEAT. */
public class MAV_TYPE {
    public static final int MAV_TYPE_GENERIC = 0;
    public static final int MAV_TYPE_QUADROTOR = 2;
    public static final int MAV_TYPE_GCS = 6;
}
