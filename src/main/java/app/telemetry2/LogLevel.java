/*
 * Two-level severity enum, INFO then WARNING, with ordinals zero and one.
 */
package app.telemetry2;

public enum LogLevel {
    INFO,
    WARNING;

    LogLevel() {}
}
