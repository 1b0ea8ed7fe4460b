/*
 * Five fixed categories used to group each RcAssignableFunction.
 */
package app.rc;

public enum RcFunctionGroup {
    FLIGHT_MODE,
    SAFETY,
    AUXILIARY,
    VEHICLE,
    OTHER;
}
