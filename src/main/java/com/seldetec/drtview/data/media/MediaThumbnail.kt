/*
 * Pairs a preview bitmap with a video duration; either is null when unavailable.
 */
package com.seldetec.drtview.data.media

import android.graphics.Bitmap

data class MediaThumbnail(val bitmap: Bitmap?, val durationMillis: Long?)
