package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import app.player.PlayerImpl;

/**
 * kind 0 means target is a SavedStateRestorer. Any other kind means target is an ExoPlayer, which
 * must also be a PlayerImpl or the cast throws.
 */
public final class LifecycleEventHandler implements LifecycleEventObserver {

    public final int kind;
    public final Object target;

    public LifecycleEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (kind) {
            case 0:
                SavedStateRestorer r = (SavedStateRestorer) target;
                // Only ON_START and ON_STOP change the flag; other events leave it as is.
                if (event == Lifecycle.Event.ON_START) {
                    r.isStarted = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    r.isStarted = false;
                }
                break;
            default:
                ExoPlayer player = (ExoPlayer) target;
                // Only resume and pause toggle playback; other events are ignored.
                switch (event) {
                    case ON_RESUME:
                        ((PlayerImpl) player).setPlaying(true);
                        break;
                    case ON_PAUSE:
                        ((PlayerImpl) player).setPlaying(false);
                        break;
                }
        }
    }
}
