package app.telemetry2;

/**
 * Declaration order sets ordinal(): IDLE 0, LOADING 1, ONLINE 2, OFFLINE 3.
 */
public enum ConnectionState {
    IDLE,
    LOADING,
    ONLINE,
    OFFLINE
}
