package b0;

import app.hud.TrackMode;
import app.ui.components.HudButtons;

import com.seldetec.drtview.R;

/**
 * An R8 lambda group of the app (b0.v_2): the tracking panel's "Aim" button (HudComponents.TrackingStatusPanel's
 * second content): it turns the AIM mode (tap the video to aim the camera) on, or off again while it is on, and
 * shows as primary while on.
 */
public class v_2 implements app.coroutines.flow.BinaryFunction {
    public final db.d_2 onModeChange;
    public final TrackMode trackMode;
    public final long highlightColor;

    public v_2(db.d_2 onModeChange, TrackMode trackMode, long highlightColor) {
        this.onModeChange = onModeChange;
        this.trackMode = trackMode;
        this.highlightColor = highlightColor;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        w0.i_2 c = (w0.i_2) composer;
        boolean aiming = this.trackMode == TrackMode.AIM;
        app.coroutines.flow.NullaryFunction onClick = () -> this.onModeChange.invoke(aiming ? TrackMode.NONE : TrackMode.AIM);
        HudButtons.HudButton(onClick, ju.o_2.d(R.string.xf_aim, c), null, true, aiming, false, null, 0.0F, null, c, 0, 0);
        return pa.r_2.for_;
    }
}
