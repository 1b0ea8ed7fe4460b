/*
 * Holds the arguments of one HudComponents.TrackingStatusPanel call and, when invoked, repeats
 * that call with them, with the composer from the first argument and the held changed flags with
 * bit 0 set.
 */
package app.ui.components;

import app.feed.sync.Feedback;
import app.hud.HudComponents;
import app.hud.TrackMode;

/** Restarts of the HUD's panels (kind fixed at construction). Kind 3: HudComponents.TrackingStatusPanel's. */
public final class PanelRestartLambda implements app.coroutines.flow.BinaryFunction {
    public final TrackMode trackMode;
    public final Feedback status;
    public final boolean detectionActive;
    public final db.d_2 onModeChange;
    public final int changed;
    public final int kind;

    public PanelRestartLambda(TrackMode trackMode, Feedback status, boolean detectionActive, db.d_2 onModeChange,
            int changed, int kind) {
        this.trackMode = trackMode;
        this.status = status;
        this.detectionActive = detectionActive;
        this.onModeChange = onModeChange;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        // Case 3 shares the default branch, so any kind value, not only 3, reaches
        // TrackingStatusPanel.
        switch (this.kind) {
            case 3:
            default:
                // The second argument is never read.
                HudComponents.TrackingStatusPanel(this.trackMode, this.status, this.detectionActive, this.onModeChange,
                        (w0.i_2) composer, w0.j_2.volatile_(this.changed | 1));
                return pa.r_2.for_;
        }
    }
}
