/*
 * Sets up pointer input for a media page. It passes the scope to g0_2.goto_ with a
 * SwipeDragHandler (page index, item list, open callback), a kind-0 VolumeToggle that writes 0 to
 * the shared volume, and a b0.n_2 built on the same volume.
 */
package app.media2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;

import animation.g0_2;

import app.compose2.s0_2;

public final class SwipeNavigationHandler implements PointerInputEventHandler {
    public final int index;
    public final List allItems;
    public final db.d_2 onOpen;
    public final s0_2 swipeAudioVolume;

    public SwipeNavigationHandler(int index, List allItems, db.d_2 onOpen, s0_2 swipeAudioVolume) {
        this.index = index;
        this.allItems = allItems;
        this.onOpen = onOpen;
        this.swipeAudioVolume = swipeAudioVolume;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerInputScope, kotlin.coroutines.Continuation continuation) {
        s0_2 volume = this.swipeAudioVolume;
        Object collectWith = g0_2.goto_(pointerInputScope, new SwipeDragHandler(index, allItems, onOpen, volume),
                new VolumeToggle(volume, 0), new b0.n_2(27, volume), continuation, 1);
        // A COROUTINE_SUSPENDED result is passed back unchanged so the caller can be resumed
        // later; any other result becomes pa.r_2.for_.
        if (collectWith == va.l_2.COROUTINE_SUSPENDED) {
            return collectWith;
        }
        return pa.r_2.for_;
    }
}
