/*
 * Mutable value object describing a media stream: type, MIME string, bitrate, frame rate,
 * resolution and encode type. equals, hashCode and toString all cover the same seven fields, so
 * two instances with equal fields are interchangeable as map keys or in logs.
 */
package media.stream;

import java.util.Objects;

public final class StreamParameters {
    public int streamType = 1;
    /**
     * Starts as an empty string; equals calls mMime.equals directly, so this must be non-null
     * whenever instances are compared.
     */
    public String mMime = "";
    public int videoBitrate;
    public int videoFrameRate;
    public int resolutionWidth;
    public int resolutionHeight;
    public int encodeType;

    public StreamParameters() { }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check makes a subclass instance never equal to this class.
        if (o == null || getClass() != o.getClass()) return false;
        StreamParameters that = (StreamParameters) o;
        return streamType == that.streamType && encodeType
                == that.encodeType && videoBitrate == that.videoBitrate &&
                videoFrameRate == that.videoFrameRate && resolutionWidth == that.resolutionWidth && resolutionHeight == that.resolutionHeight && mMime.equals(that.mMime);
    }

    @Override
    public int hashCode() { return Objects.hash(streamType, encodeType, mMime, videoBitrate, videoFrameRate, resolutionWidth, resolutionHeight); }

    @Override
    public String toString() {
        // The labels use m-prefixed names that differ from the field names.
        final StringBuilder b = new StringBuilder("StreamParameters{");
        b.append("mStreamType=").append(streamType);
        b.append(", encodeType=").append(encodeType);
        b.append(", mMime='").append(mMime).append('\'');
        b.append(", mVideoBitrate=").append(videoBitrate);
        b.append(", mVideoFrameRate=").append(videoFrameRate);
        b.append(", mResolutionWidth=").append(resolutionWidth);
        b.append(", mResolutionHeight=").append(resolutionHeight);
        b.append('}');
        return b.toString();
    }
}
