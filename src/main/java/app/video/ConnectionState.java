/*
 * Five connection states, declared from IDLE through CONNECTING, LIVE and STALE to RECONNECTING.
 */
package app.video;

public enum ConnectionState {
    IDLE,
    CONNECTING,
    LIVE,
    STALE,
    RECONNECTING
}
