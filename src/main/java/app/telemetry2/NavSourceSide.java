package app.telemetry2;

/** One position source (GPS or SLAM) in the nav-hold indicator: its line and its tone. */
public final class NavSourceSide {
    public final LineStyle line;
    public final ToneLevel tone;

    public NavSourceSide(LineStyle line, ToneLevel tone) {
        this.line = line;
        this.tone = tone;
    }
}
