/*
 * Whenever a view it is registered on changes layout, it calls MediaViewerKt.updateControlBounds
 * with the player view and two shared states; PlayerViewFactory registers one on each player child
 * view it finds.
 */
package app.media2;

import android.view.View;

import androidx.media3.ui.PlayerView;

import app.compose2.v0_2;

public final class PlayerLayoutListener implements View.OnLayoutChangeListener {
    public final PlayerView player;
    public final v0_2 controls;
    public final v0_2 trackState;

    public PlayerLayoutListener(PlayerView player, v0_2 controls, v0_2 state) {
        this.player = player;
        this.controls = controls;
        this.trackState = state;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int left2, int top2, int right2, int bottom2) {
        // The new and old coordinates are not used; bounds are recomputed from the player itself.
        MediaViewerKt.updateControlBounds(this.player, this.controls, this.trackState);
    }
}
