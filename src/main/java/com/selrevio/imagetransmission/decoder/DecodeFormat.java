/*
 * Holds a name and an int mime; toString also prints a width and height, always as 0.
 */
package com.selrevio.imagetransmission.decoder;

public final class DecodeFormat {
    public String name;
    public int mime;

    @Override
    public final String toString() {
        return "DecodeFormat{" +
                "mName='" + name + '\'' +
                "mMediaMime='" + mime + '\'' +
                ", mWidth=" + 0 +
                ", mHeight=" + 0 + '}';
    }
}
