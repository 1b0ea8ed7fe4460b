/*
 * Static wrappers over the android.media.metrics builders for track change, playback error,
 * network and playback metrics events, plus one that applies a SurfaceControl transaction on the
 * attached surface's next draw. Each setter forwards one value to the builder it receives. A
 * caller creates a builder through the new methods, fills it through these helpers and builds it
 * itself.
 */
package app.playback;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public abstract class MetricsBuilders {
    public static void setHeight(TrackChangeEvent.Builder builder, int i) {
        builder.setHeight(i);
    }

    /**
     * The int is the builder's track type argument.
     */
    public static TrackChangeEvent.Builder newTrackChangeBuilder(int i) {
        return new TrackChangeEvent.Builder(i);
    }

    public static void setCodecName(TrackChangeEvent.Builder builder, String str) {
        builder.setCodecName(str);
    }

    public static void setTrackStateLoaded(TrackChangeEvent.Builder builder) {
        // 1 is the platform's TrackChangeEvent.TRACK_STATE_ON value.
        builder.setTrackState(1);
    }

    public static void setBitrate(TrackChangeEvent.Builder builder, int i) {
        builder.setBitrate(i);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setContainerMimeType(str);
    }

    public static PlaybackErrorEvent.Builder newPlaybackErrorBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int i) {
        builder.setTrackChangeReason(i);
    }

    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String str) {
        builder.setLanguageRegion(str);
    }

    public static NetworkEvent.Builder newNetworkBuilder() {
        return new NetworkEvent.Builder();
    }

    public static void setWidth(TrackChangeEvent.Builder builder, int i) {
        builder.setWidth(i);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setSampleMimeType(str);
    }

    public static void applyTransaction(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        // The transaction is applied together with the next frame the attached surface draws, not
        // at once.
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }

    public static void setChannelCount(TrackChangeEvent.Builder builder, int i) {
        builder.setChannelCount(i);
    }

    public static void setDrmType(PlaybackMetrics.Builder builder, int i) {
        builder.setDrmType(i);
    }

    /**
     * Sets a fixed player name string and returns the builder so calls can be chained.
     */
    public static PlaybackMetrics.Builder setMedia3PlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static void setTrackStateOff(TrackChangeEvent.Builder builder) {
        // 0 is the platform's TrackChangeEvent.TRACK_STATE_OFF value.
        builder.setTrackState(0);
    }

    /**
     * Like the player name, the version is a fixed literal rather than read at run time, so it
     * changes only by editing this line.
     */
    public static PlaybackMetrics.Builder setMedia3PlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.10.1");
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float f) {
        builder.setVideoFrameRate(f);
    }
}
