package app.hud;

import app.ui.components.HudButtons;

import com.seldetec.drtview.R;

/**
 * The tracking panel's first button (HudComponents.TrackingStatusPanel's content): "Stop tracking" while the pod
 * tracks (back to no mode), else "Start tracking" (the TRACK mode: tap a target in the video), enabled only while
 * the pod's detection is on or it tracks; its destructive look marks the stop.
 */
public final class FailureResult implements app.coroutines.flow.BinaryFunction {
    public final boolean isTracking;
    public final boolean detectionActive;
    public final String stopLabel;
    public final String startLabel;
    public final long successColor;
    public final TrackMode trackMode;
    public final long warningColor;
    public final db.d_2 onModeChange;

    public FailureResult(boolean isTracking, boolean detectionActive, String stopLabel, String startLabel,
            long successColor, TrackMode trackMode, long warningColor, db.d_2 onModeChange) {
        this.isTracking = isTracking;
        this.detectionActive = detectionActive;
        this.stopLabel = stopLabel;
        this.startLabel = startLabel;
        this.successColor = successColor;
        this.trackMode = trackMode;
        this.warningColor = warningColor;
        this.onModeChange = onModeChange;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        boolean tracking = this.isTracking;
        app.coroutines.flow.NullaryFunction onClick = () -> this.onModeChange.invoke(tracking ? TrackMode.NONE : TrackMode.TRACK);
        HudButtons.HudButton(onClick, tracking ? this.stopLabel : this.startLabel, null, tracking || this.detectionActive,
                !tracking && this.trackMode == TrackMode.TRACK, tracking, null, 0.0F, null, (w0.i_2) composer, 0, 0);
        return pa.r_2.for_;
    }
}
