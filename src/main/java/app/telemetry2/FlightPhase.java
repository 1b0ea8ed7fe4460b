/*
 * Flight phases, running from NONE through STARTING and GROUND to FLIGHT.
 */
package app.telemetry2;

public enum FlightPhase {
    NONE,
    STARTING,
    GROUND,
    FLIGHT
}
