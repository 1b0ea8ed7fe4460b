/*
 * Two timing states; SOON precedes SWITCHED in declaration and ordinal order.
 */
package app.telemetry2;

public enum SwitchTiming {
    SOON,
    SWITCHED
}
