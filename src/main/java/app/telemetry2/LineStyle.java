package app.telemetry2;

/** How one position source's line is drawn in the nav-hold indicator: in use, lost, being verified or unknown. */
public enum LineStyle {
    SOLID,
    BROKEN,
    DASHED,
    UNKNOWN
}
