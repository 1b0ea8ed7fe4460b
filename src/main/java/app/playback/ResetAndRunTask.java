/*
 * A Runnable posted by PlaybackController.scheduleApply that clears the shared reset flag and then
 * sends the enabled and doubleSend values to the controller's ClientSession.
 */
package app.playback;

import java.util.concurrent.atomic.AtomicBoolean;

import session.ClientSession;

public final class ResetAndRunTask implements Runnable {
    public final PlaybackController owner;
    public final boolean enabled;
    public final boolean doubleSend;
    public final AtomicBoolean resetPending;

    public ResetAndRunTask(PlaybackController playbackController, AtomicBoolean atomicBoolean, boolean enabled, boolean doubleSend) {
        this.owner = playbackController;
        this.resetPending = atomicBoolean;
        this.enabled = enabled;
        this.doubleSend = doubleSend;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The flag is cleared first, so it is already false when the session update starts.
        this.resetPending.set(false);
        ClientSession.update(
                (ClientSession)this.owner.mediaHandle, this.enabled, this.doubleSend);
    }
}
