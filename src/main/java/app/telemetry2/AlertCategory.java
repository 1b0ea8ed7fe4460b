/*
 * Two alert kinds: a general alert and an obstacle alert.
 */
package app.telemetry2;

public enum AlertCategory {
    GENERAL,
    OBSTACLE
}
