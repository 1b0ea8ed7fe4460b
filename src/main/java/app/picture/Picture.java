/*
 * Holds one embedded picture's type code, MIME type, description, width, height, colour depth,
 * colour count and raw bytes. parse decodes these from a BoxReader strictly in stream order, so
 * the reader must sit at the start of the picture record. populate hands the picture on to a
 * MetadataBuilder. Value equality covers every field, including the byte contents of data, and
 * hashCode folds in the same fields so equal pictures hash alike.
 */
package app.picture;

import app.media.Button2;
import app.media.MetadataBuilder;
import app.media.Progress;
import app.playback.BoxReader;
import app.text2.Helpers;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Picture implements Progress {
    public final int pictureType;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final int colorDepth;
    public final int colorCount;
    public final byte[] data;

    public Picture(int pictureType, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] data) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.data = data;
    }

    @Override
    public final void populate(MetadataBuilder builder) {
        // Only the type code and the raw bytes reach the builder; MIME type, description and
        // dimensions are not passed on.
        builder.setPicture(this.pictureType, this.data);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // An exact class match, not instanceof, so only another Picture can compare equal.
            if (obj != null && Picture.class == obj.getClass()) {
                Picture picture = (Picture) obj;
                return this.pictureType == picture.pictureType && this.mimeType.equals(picture.mimeType) && this.description.equals(picture.description) && this.width == picture.width && this.height == picture.height && this.colorDepth == picture.colorDepth && this.colorCount == picture.colorCount && Arrays.equals(this.data, picture.data);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes each field into a running total that is multiplied by 31 at each step, and adds
        // the array hash last, matching the fields equals compares.
        return Arrays.hashCode(this.data) + ((((((((Helpers.hashString(Helpers.hashString((this.pictureType + 527) * 31, 31, this.mimeType), 31, this.description) + this.width) * 31) + this.height) * 31) + this.colorDepth) * 31) + this.colorCount) * 31);
    }

    @Override
    public final String toString() {
        // data and the numeric fields are left out of the text, so two different pictures can
        // print the same.
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }

    public static Picture parse(BoxReader boxReader) {
        int pictureType = boxReader.readInt();
        // Each string is length-prefixed: an int byte count is read first, then that many bytes
        // are decoded. The MIME type is read as US-ASCII and then normalised; the description is
        // read as UTF-8.
        String mimeType = Button2.normalize(boxReader.readString(boxReader.readInt(), StandardCharsets.US_ASCII));
        String description = boxReader.readString(boxReader.readInt(), StandardCharsets.UTF_8);
        int width = boxReader.readInt();
        int height = boxReader.readInt();
        int colorDepth = boxReader.readInt();
        int colorCount = boxReader.readInt();
        // The length prefix sizes the array, and readBytes fills it from offset 0; a negative
        // length makes the allocation throw NegativeArraySizeException.
        byte[] bytes = new byte[boxReader.readInt()];
        boxReader.readBytes(0, bytes.length, bytes);
        return new Picture(pictureType, mimeType, description, width, height, colorDepth, colorCount, bytes);
    }
}
