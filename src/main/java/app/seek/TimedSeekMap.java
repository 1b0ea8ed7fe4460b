package app.seek;

import app.media.DataStoreFile;

/**
 * A seek map that also reports content length, bitrate and the byte-to-time mapping.
 */
public interface TimedSeekMap extends DataStoreFile {

    /**
     * @return The content length, or -1 if unknown.
     */
    long getContentLength();

    /**
     * @return The bitrate in bits per second.
     */
    int getBitrate();

    /**
     * @return The corresponding time for a given byte position.
     */
    long getTimeUsAtPosition(long bytePosition);
}
