// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): enum MAV_MODE_FLAG, the values the app uses.
package com.IxbeNex.enums;

/** Bits of HEARTBEAT base_mode. */
public class MAV_MODE_FLAG {
    public static final int MAV_MODE_FLAG_CUSTOM_MODE_ENABLED = 1;
    public static final int MAV_MODE_FLAG_MANUAL_INPUT_ENABLED = 64;
    public static final int MAV_MODE_FLAG_SAFETY_ARMED = 128;
}
