// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): enum MAV_STATE, the values the app uses.
package com.IxbeNex.enums;

/** System status reported in HEARTBEAT. */
public class MAV_STATE {
    public static final int MAV_STATE_STANDBY = 3;
    public static final int MAV_STATE_ACTIVE = 4;
}
