package app.telemetry2;

/**
 * Three modes carried by Marker.position; ordinals follow declaration order.
 */
public enum UpdateMode {
    IMMEDIATE,
    NEXT,
    ORDERED;

    UpdateMode() {
    }
}
