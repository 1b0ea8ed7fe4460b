package app.telemetry2;

/**
 * Tone of a nav-hold indicator part. ChartRenderer.pickFillColor maps the ordinals 1, 2 and 3 to the
 * warning, danger and highlight colours, so the order is fixed.
 */
public enum ToneLevel {
    NORMAL,
    CAUTION,
    DANGER,
    MUTED
}
