/*
 * Names eleven telemetry items, with ordinals from 0 for ARMING to 10 for ESC.
 */
package app.display;

public enum TelemetryItem {
    ARMING,
    GPS,
    RSSI_RC,
    BATTERY,
    ALTITUDE,
    FLIGHT_TIME,
    COMPASS,
    EKF,
    FC_TEMP,
    CONTROLLER_BATTERY,
    ESC
}
