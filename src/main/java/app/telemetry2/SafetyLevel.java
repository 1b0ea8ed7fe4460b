/*
 * Three ordered levels, NORMAL, CAUTION and DANGER. MarkerState starts at NORMAL.
 */
package app.telemetry2;

public enum SafetyLevel {
    NORMAL,
    CAUTION,
    DANGER;

    SafetyLevel() {
    }
}
