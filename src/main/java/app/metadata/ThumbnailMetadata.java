/*
 * Immutable value holding a single presentation time, compared and hashed by that time alone.
 */
package app.metadata;

import app.util.ComposeUtilsKt;

import metadata.MetadataEntry;

public final class ThumbnailMetadata implements MetadataEntry {
    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ThumbnailMetadata.class == obj.getClass()) {
            return this.presentationTimeUs == ((ThumbnailMetadata) obj).presentationTimeUs;
        }
        return false;
    }

    public final int hashCode() {
        // A one-field hash on the same 527 seed, so a time whose hashLong is 0 hashes to 527.
        return ComposeUtilsKt.hashLong(this.presentationTimeUs) + 527;
    }

    public final String toString() {
        return "ThumbnailMetadata: presentationTimeUs=" + this.presentationTimeUs;
    }
}
