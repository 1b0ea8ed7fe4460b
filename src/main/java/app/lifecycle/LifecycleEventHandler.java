package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import e5.c0_2;

/**
 * kind 0 means target is a SavedStateRestorer (aside for now). Any other kind means target is an
 * ExoPlayer (the app's one implementation, e5.c0_2) that the host's resume and pause play and pause.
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
                // kind 0 (SavedStateRestorer's started flag) waits in LifecycleEventHandlerMovedCases until
                // SavedStateRestorer (which builds it) comes in
                throw new IllegalStateException("LifecycleEventHandler kind 0");
            default:
                ExoPlayer player = (ExoPlayer) target;
                // Only resume and pause toggle playback; other events are ignored.
                switch (event) {
                    case ON_RESUME:
                        ((c0_2) player).setPlaying(true);
                        break;
                    case ON_PAUSE:
                        ((c0_2) player).setPlaying(false);
                        break;
                }
        }
    }
}
