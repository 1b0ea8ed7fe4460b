/*
 * Captures every argument of one VideoSourceView call, so invoke can repeat that call with the
 * composer it is given. The captured flags go back through w0.j_2.volatile_ with bit 0 set, and
 * defaults pass on unchanged.
 */
package app.map;

/** Restart lambda of VideoOverlayKt.VideoSourceView: the same call again. */
public final class VideoSourceViewRestart implements app.coroutines.flow.BinaryFunction {
    public final Object videoTracker;
    public final x4.i0_2 player;
    public final app.video.VideoHealth videoHealth;
    public final boolean videoReconnecting;
    public final boolean videoWarningText;
    public final k1.k_2 modifier;
    public final s.f1_2 padding;
    public final int changed;
    public final int defaults;

    public VideoSourceViewRestart(Object videoTracker, x4.i0_2 player, app.video.VideoHealth videoHealth,
            boolean videoReconnecting, boolean videoWarningText, k1.k_2 modifier, s.f1_2 padding, int changed, int defaults) {
        this.videoTracker = videoTracker;
        this.player = player;
        this.videoHealth = videoHealth;
        this.videoReconnecting = videoReconnecting;
        this.videoWarningText = videoWarningText;
        this.modifier = modifier;
        this.padding = padding;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        // The second argument is never read. changed | 1 sets bit 0 before volatile_, so 6 becomes
        // 7 and 7 stays 7.
        VideoOverlayKt.VideoSourceView(videoTracker, player, videoHealth, videoReconnecting, videoWarningText, modifier,
                padding, (w0.i_2) composer, w0.j_2.volatile_(changed | 1), defaults);
        return pa.r_2.for_;
    }
}
