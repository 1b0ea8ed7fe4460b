/*
 * Does one of two jobs, chosen by kind. With kind 0 it turns a Context into a PlayerView: it hides
 * the next and previous buttons, attaches a ControllerVisibilityHandler, and adds layout listeners
 * to some child views. With any other kind it takes an Integer selection, stores it in
 * primaryState, sets controlsState and trackState to null, and passes null to
 * MavlinkInspector.select. The same state objects are handed to the visibility handler and to
 * every layout listener built here.
 */
package app.media2;

import android.content.Context;
import android.view.View;

import androidx.media3.ui.PlayerView;

import app.player.ControllerVisibilityHandler;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.inspector.MavlinkInspector;

import java.util.Iterator;

import app.compose2.v0_2;

public final class PlayerViewFactory implements app.coroutines.flow.UnaryFunction {
    public final int kind;
    public final v0_2 primaryState;
    public final v0_2 controlsState;
    public final v0_2 trackState;

    public PlayerViewFactory(v0_2 primaryState, v0_2 controlsState, v0_2 trackState, int kind) {
        this.kind = kind;
        this.primaryState = primaryState;
        this.controlsState = controlsState;
        this.trackState = trackState;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    Context context = (Context) o;
                    PlayerView view = new PlayerView(context, null);
                    view.setShowNextButton(false);
                    view.setShowPreviousButton(false);
                    v0_2 controls = this.controlsState;
                    v0_2 track = this.trackState;
                    view.setControllerVisibilityListener(new ControllerVisibilityHandler(view, primaryState, controls, track));
                    // Looks up each id yielded for the content frame, progress bar and bottom bar.
                    // An id with no matching child is skipped, and each child that is found gets
                    // its own listener sharing this view and states.
                    Iterator it = j9.l_2.protected_(new Integer[]{R.id.exo_content_frame, R.id.exo_progress,
                            R.id.exo_bottom_bar}).iterator();
                    while (it.hasNext()) {
                        View child = view.findViewById(((Number) it.next()).intValue());
                        if (child != null) {
                            child.addOnLayoutChangeListener(new PlayerLayoutListener(view, controls, track));
                        }
                    }
                    return view;
                }
            default:
                {
                    Integer value = (Integer) o;
                    // The new value is stored before the two dependent states are cleared and the
                    // inspector selection is passed null.
                    primaryState.setValue(value);
                    this.controlsState.setValue(null);
                    this.trackState.setValue(null);
                    MavlinkInspector.INSTANCE.select(null);
                    return pa.r_2.for_;
                }
        }
    }
}
