package app.telemetry2;

/**
 * Two load states shown before any data arrives.
 */
public enum LoadState {
    NO_DATA,
    STARTING
}
