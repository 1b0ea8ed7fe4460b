/*
 * A Runnable posted by PlaybackController.scheduleApply when both flags are true; it forwards
 * enabled and doubleSend to ClientSession.update on the controller's session, with no reset flag
 * and no delayed action.
 */
package app.playback;

import session.ClientSession;

public final class SetFlagTask implements Runnable {
    public final PlaybackController owner;
    public final boolean enabled;
    public final boolean doubleSend;

    public SetFlagTask(PlaybackController playbackController, boolean enabled, boolean doubleSend) {
        this.owner = playbackController;
        this.enabled = enabled;
        this.doubleSend = doubleSend;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ClientSession.update(
                (ClientSession) this.owner.mediaHandle, this.enabled, this.doubleSend);
    }
}
