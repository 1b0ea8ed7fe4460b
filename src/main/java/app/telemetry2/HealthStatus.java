/*
 * Three-level health result: OK, WARN or FAIL.
 */
package app.telemetry2;

public enum HealthStatus {
    OK,
    WARN,
    FAIL
}
