/*
 * Outcome of a send: sent, a network error, or rejected.
 */
package app.telemetry2;

public enum SendResult {
    SENT,
    NETWORK_ERROR,
    REJECTED
}
