/*
 * Holds tuning constants for thumbnail decoding: the parallel decode count, pixel limits for
 * thumbnails and full images, and cache size bounds.
 */
package com.seldetec.drtview.data.media;

public final class MediaThumbnailsKt {
    private static final int DECODE_PARALLELISM = 3;
    private static final int THUMBNAIL_MAX_PX = 320;
    private static final int FULL_IMAGE_MAX_PX = 2048;
    // 24 MiB
    private static final int CACHE_MAX_BYTES = 25165824;
    private static final int CACHE_FRACTION = 8;
}
