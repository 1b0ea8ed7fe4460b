/*
 * Six priority values, declared from FULL to EMERGENCY, with ordinals 0 to 5.
 */
package app.telemetry2;

public enum Priority {
    FULL,
    HIGH,
    MEDIUM,
    LOW,
    CRITICAL,
    EMERGENCY
}
