package app.telemetry2;

/**
 * What the HUD's nav-hold indicator draws: the GPS and SLAM sides, the hub's tone, whether the hub is
 * filled (a source in use and no danger), the status word (or null) and whether it pulses (a hold
 * countdown is running).
 */
public final class NavSourceIndicator {
    public final NavSourceSide gnss;
    public final NavSourceSide slam;
    public final ToneLevel hubTone;
    public final boolean hubFilled;
    public final NavSourceStatus word;
    public final boolean pulsing;
    /** The same flag as pulsing, under the name the renderer reads. */
    public final boolean blinking;

    public NavSourceIndicator(NavSourceSide gnss, NavSourceSide slam, ToneLevel hubTone, boolean hubFilled,
            NavSourceStatus word, boolean pulsing) {
        this.gnss = gnss;
        this.slam = slam;
        this.hubTone = hubTone;
        this.hubFilled = hubFilled;
        this.word = word;
        this.pulsing = pulsing;
        this.blinking = pulsing;
    }
}
