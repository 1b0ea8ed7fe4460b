/*
 * Relays player end and error callbacks to StreamController.recover, but only while its token
 * still equals the session's generation. A listener left from an earlier generation therefore does
 * nothing.
 */
package app.video;

import java.util.ArrayList;

import app.telemetry2.DebugLog;
import app.telemetry2.UrlRedactor;

public final class PlayerErrorListener implements x4.g0_2 {
    public final long token;
    public final StreamController session;

    public PlayerErrorListener(long token, StreamController session) {
        this.token = token;
        this.session = session;
    }

    @Override
    public final void super_(int playbackState) {
        // Only playback state 4 triggers recovery, reported as PLAYER_ENDED.
        if (this.token == this.session.generation && playbackState == 4) {
            this.session.recover(StallReason.PLAYER_ENDED, "RTP input ended");
        }
    }

    @Override
    public final void try_(x4.c0_2 playbackError) {
        playbackError.getClass();
        if (this.token == this.session.generation) {
            mb.c_2 regex = UrlRedactor.userinfoPattern;
            // The message passes through UrlRedactor.redact before it is written to DebugLog.
            String redact = UrlRedactor.redact(playbackError.getMessage());
            ArrayList entries = DebugLog.entries;
            DebugLog.addEntry("ERROR", "영상 재생 오류 — " + playbackError.for_() + ": " + redact);
            this.session.recover(StallReason.PLAYER_ERROR, playbackError.for_());
        }
    }
}
