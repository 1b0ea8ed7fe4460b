/*
 * Three attention levels, declared from none through attention to warning.
 */
package app.telemetry2;

public enum AttentionLevel {
    NONE,
    ATTENTION,
    WARNING
}
