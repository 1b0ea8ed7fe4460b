/*
 * Immutable value holding the byte start and size of a photo and of a video plus the photo's
 * presentation time, with field-by-field equality, a matching hash and a readable toString.
 */
package app.metadata;

import app.util.ComposeUtilsKt;

import metadata.MetadataEntry;

public final class MotionPhotoMetadata implements MetadataEntry {
    public final long photoPresentationTimestampUs;
    public final long photoSize;
    public final long photoStartPosition;
    public final long videoSize;
    public final long videoStartPosition;

    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs, long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly the same runtime class, then compares all five long fields; a
        // difference in any one of them makes the objects unequal.
        if (obj != null && MotionPhotoMetadata.class == obj.getClass()) {
            MotionPhotoMetadata that = (MotionPhotoMetadata) obj;
            return this.photoStartPosition == that.photoStartPosition && this.photoSize == that.photoSize && this.photoPresentationTimestampUs == that.photoPresentationTimestampUs && this.videoStartPosition == that.videoStartPosition && this.videoSize == that.videoSize;
        }
        return false;
    }

    public final int hashCode() {
        // A 31-multiplier hash seeded with 527 (17 times 31) that folds in photoStartPosition,
        // photoSize, photoPresentationTimestampUs, videoStartPosition and videoSize in that order;
        // if every hashLong were 0, the result would be 527 times 31 to the fourth power,
        // 486695567, and larger values wrap in int arithmetic.
        return ComposeUtilsKt.hashLong(this.videoSize) + ((ComposeUtilsKt.hashLong(this.videoStartPosition) + ((ComposeUtilsKt.hashLong(this.photoPresentationTimestampUs) + ((ComposeUtilsKt.hashLong(this.photoSize) + ((ComposeUtilsKt.hashLong(this.photoStartPosition) + 527) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "Motion photo metadata: photoStartPosition=" + this.photoStartPosition + ", photoSize=" + this.photoSize + ", photoPresentationTimestampUs=" + this.photoPresentationTimestampUs + ", videoStartPosition=" + this.videoStartPosition + ", videoSize=" + this.videoSize;
    }
}
