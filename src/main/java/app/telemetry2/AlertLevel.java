/*
 * Three alert severities, declared from none through warning to critical.
 */
package app.telemetry2;

public enum AlertLevel {
    NONE,
    WARNING,
    CRITICAL
}
