package app.player;

import android.view.View;

import androidx.media3.ui.PlayerView;

import app.media2.MediaViewerKt;

/**
 * The media viewer's PlayerView controller listener: whether the controls show goes into controlsVisible, and
 * the content frame and controls bounds are measured again (the subtitles keep clear of the controls).
 */
public final class ControllerVisibilityHandler implements PlayerView.ControllerVisibilityListener {
    public final PlayerView view;
    public final w0.v0_2 controlsVisible;
    public final w0.v0_2 contentRect;
    public final w0.v0_2 controlsTop;

    public ControllerVisibilityHandler(PlayerView view, w0.v0_2 controlsVisible, w0.v0_2 contentRect, w0.v0_2 controlsTop) {
        this.view = view;
        this.controlsVisible = controlsVisible;
        this.contentRect = contentRect;
        this.controlsTop = controlsTop;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        controlsVisible.setValue(visibility == View.VISIBLE);
        MediaViewerKt.updateControlBounds(view, (app.compose2.v0_2) contentRect, (app.compose2.v0_2) controlsTop);
    }
}
