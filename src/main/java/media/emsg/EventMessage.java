/*
 * Holds one event message (scheme URI, value, duration, id and raw payload) and reports whether
 * the payload is wrapped metadata in a known format. The scheme URI alone picks the format: the
 * SCTE-35 scheme maps to the SCTE35 sample format, the two ID3 scheme URIs map to the ID3 format,
 * and any other URI gives null. The payload bytes are returned only when that format is non-null.
 * Both formats are built once at class load, each from a builder whose only set field is its MIME
 * type.
 */
package media.emsg;

import java.util.Arrays;

import app.text2.Helpers;

import media.common.Button2;
import media.common.Progress;
import media.common.RfuStateStore;
import media.common.SampleData;

public final class EventMessage implements Progress {
    public static final SampleData ID3_FORMAT;
    public static final SampleData SCTE35_FORMAT;
    public final long durationMs;
    /**
     * Filled lazily by hashCode; 0 means not yet computed, so a message whose hash really is 0 is
     * recomputed on every call.
     */
    public int hashCodeCache;
    public final long id;
    public final byte[] messageData;
    public final String schemeIdUri;
    public final String value;

    static {
        RfuStateStore id3Builder = new RfuStateStore();
        id3Builder.sampleMimeType = Button2.create("application/id3");
        ID3_FORMAT = new SampleData(id3Builder);
        RfuStateStore scte35Builder = new RfuStateStore();
        scte35Builder.sampleMimeType = Button2.create("application/x-scte35");
        SCTE35_FORMAT = new SampleData(scte35Builder);
    }

    public EventMessage(String schemeIdUri, String value, long durationMs, long id, byte[] messageData) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.durationMs = durationMs;
        this.id = id;
        this.messageData = messageData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // Requires the exact class, not a subclass, and compares the payload by content with
            // Arrays.equals.
            if (EventMessage.class == obj.getClass()) {
                EventMessage eventMessage = (EventMessage) obj;
                return this.durationMs == eventMessage.durationMs
                        && this.id == eventMessage.id
                        && this.schemeIdUri.equals(eventMessage.schemeIdUri)
                        && this.value.equals(eventMessage.value)
                        && Arrays.equals(this.messageData, eventMessage.messageData);
            }
        }
        return false;
    }

    @Override
    public final SampleData getWrappedMetadataFormat() {
        switch (this.schemeIdUri) {
            case "urn:scte:scte35:2014:bin":
                return SCTE35_FORMAT;
            case "https://aomedia.org/emsg/ID3":
            case "https://developer.apple.com/streaming/emsg-id3":
                return ID3_FORMAT;
            default:
                return null;
        }
    }

    @Override
    public final int hashCode() {
        if (this.hashCodeCache == 0) {
            // Starts at 527 (17 × 31) and folds in schemeIdUri, value, durationMs, id and the
            // payload content, multiplying by 31 at each step; each long is reduced to an int by
            // xoring its high and low halves.
            int hashString = Helpers.hashString(Helpers.hashString(527, 31, this.schemeIdUri), 31, this.value);
            long duration = this.durationMs;
            long eventId = this.id;
            this.hashCodeCache = Arrays.hashCode(this.messageData) + ((((hashString + ((int) (duration ^ (duration >>> 32)))) * 31) + ((int) (eventId ^ (eventId >>> 32)))) * 31);
        }
        return this.hashCodeCache;
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        if (getWrappedMetadataFormat() != null) {
            return this.messageData;
        }
        return null;
    }

    @Override
    public final String toString() {
        return "EMSG: scheme=" + this.schemeIdUri + ", id=" + this.id + ", durationMs=" + this.durationMs + ", value=" + this.value;
    }
}
