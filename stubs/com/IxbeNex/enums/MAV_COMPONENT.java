// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): enum MAV_COMPONENT, the values the app uses.
package com.IxbeNex.enums;

/** Component ids. */
public class MAV_COMPONENT {
    public static final int MAV_COMP_ID_AUTOPILOT1 = 1;
    public static final int MAV_COMP_ID_MISSIONPLANNER = 190;
}
