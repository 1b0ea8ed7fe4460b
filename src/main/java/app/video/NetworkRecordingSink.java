package app.video;

import com.seldetec.drtview.data.recording.CompressedVideoFormat;

/**
 * Receives compressed network video samples while recording is active.
 */
public interface NetworkRecordingSink {
    boolean isNetworkRecordingActive();

    void onNetworkVideoSample(CompressedVideoFormat format, byte[] data, long timeUs, boolean isSync);
}
