/*
 * A mutable bag of per-track properties covering ids and codec, video geometry and colour, audio
 * format, flags, and encryption and compression data. All fields are public and there is no
 * constructor, so each starts at its Java default (0, 0.0, false or null) until set. Only
 * requireCodecPrivate checks a value.
 */
package app.media;

import app.auth.AuthException;
import app.auth.SampleData;
import app.auth.TimestampInfo;

import app.extractor.ClockFactory;
import app.extractor.FeedImporter;
import app.extractor.Frame;

public final class TrackDetails {

    public float frameRate;
    public int number;
    public float aspectRatio;
    public int type;
    public float gamma;
    public int defaultDurationNs;
    public boolean lacing;
    public byte[] contentEncryptionKeyId;
    public ClockFactory sampleAspectInfo;
    public int minCache;
    public float brightness;
    public float contrast;
    public byte[] contentCompressionSettings;
    public int maxCache;
    public byte[] additionalData;
    public int pixelWidth;
    public byte[] codecPrivate;
    public int pixelHeight;
    public boolean isEnabled;
    public int displayWidth;
    public int displayHeight;
    public int displayUnit;
    public long defaultDuration;
    public float saturation;
    public int stereoMode;
    public float hue;
    public float sharpness;
    public long timecodeScale;
    public Frame contentEncodingInfo;
    public boolean isDefault;
    public boolean isForced;
    public boolean isHearingImpaired;
    public int alphaMode;
    public String name;
    public String language;
    public FeedImporter masteringMetadata;
    public boolean hasContentEncoding;
    public int colourRange;
    public float rotation;
    public int colourPrimaries;
    public TimestampInfo timestampInfo;
    public int transferCharacteristics;
    public int matrixCoefficients;
    public int bitDepth;
    public int chromaSubsamplingHorz;
    public SampleData drmInitData;
    public float offsetX;
    public float offsetY;
    public int chromaSubsamplingVert;
    public int channelCount;
    public float zoom;
    public float volume;
    public String codecId;
    public int sampleRate;
    public int flagInterlaced;

    /**
     * Returns the stored array itself, not a copy, so a caller's changes show up in this track.
     * The codecId argument only feeds the error text and need not equal the codecId field.
     */
    public byte[] requireCodecPrivate(String codecId) throws AuthException {
        if (codecPrivate == null) {
            // A null codecPrivate is the only failure. The exception is built with null as its
            // first argument and a message naming the codec.
            throw AuthException.create(null, "Missing CodecPrivate for codec " + codecId);
        }
        return codecPrivate;
    }
}
