/*
 * Fixed set of four menu group categories for vehicle settings.
 */
package app.vehicle;

public enum VehicleMenuGroup {
    VEHICLE,
    CONTROL,
    FLIGHT,
    DIAGNOSTICS,
}
