// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): enum MAV_PARAM_TYPE, the values the app uses.
package com.IxbeNex.enums;

/** Parameter value types. */
public class MAV_PARAM_TYPE {
    public static final int MAV_PARAM_TYPE_UINT8 = 1;
    public static final int MAV_PARAM_TYPE_INT8 = 2;
    public static final int MAV_PARAM_TYPE_UINT16 = 3;
    public static final int MAV_PARAM_TYPE_INT16 = 4;
    public static final int MAV_PARAM_TYPE_UINT32 = 5;
    public static final int MAV_PARAM_TYPE_INT32 = 6;
    public static final int MAV_PARAM_TYPE_REAL32 = 9;
}
