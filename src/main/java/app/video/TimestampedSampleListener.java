/*
 * Forwards each sample callback to StreamController.onFrameRendered, passing the start and end
 * times fixed at construction plus the callback's timestamp.
 */
package app.video;

import android.media.MediaFormat;

public final class TimestampedSampleListener implements s5.s_2 {
    public final int kind;
    public final StreamController session;
    public final long startTime;
    public final long endTime;

    public TimestampedSampleListener(StreamController session, long startTime, long endTime, int kind) {
        this.kind = kind;
        this.session = session;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void new_(long timestampUs, long startTimeUs, x4.i_2 data, MediaFormat outputFormat) {
        // Both branches make the same call, so kind does not change behaviour. Each branch rejects
        // a null data argument through getClass before calling.
        switch (this.kind) {
            case 0:
                data.getClass();
                this.session.onFrameRendered(this.startTime, this.endTime, timestampUs);
                break;
            default:
                data.getClass();
                this.session.onFrameRendered(this.startTime, this.endTime, timestampUs);
                break;
        }
    }
}
