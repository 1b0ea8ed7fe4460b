package com.seldetec.drtview.data.media

import android.net.Uri

/**
 * A media entry on disk. The URI can be a `file://` path or a `content://` URI.
 */
data class MediaEntry(
    val uri: Uri,
    val name: String,
    val isVideo: Boolean,
    val modifiedAtMillis: Long,
    val durationMillis: Long? = null,  // null when not known
)
