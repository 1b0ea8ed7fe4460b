// Stand-in for androidx.media3.common.MediaItem: the URI of what to play.
package androidx.media3.common

import android.net.Uri

class MediaItem private constructor(val uri: Uri?) {
    class Builder {
        private var uri: Uri? = null

        fun setUri(uri: Uri?) = apply { this.uri = uri }

        fun setUri(uri: String?) = apply { this.uri = uri?.let(Uri::parse) }

        fun build(): MediaItem = MediaItem(uri)
    }

    /**
     * Only the URI is compared here, whereas media3 also compares the media id, configurations and
     * metadata.
     */
    override fun equals(other: Any?): Boolean = other is MediaItem && other.uri == uri

    override fun hashCode(): Int = uri.hashCode()

    companion object {
        @JvmStatic
        fun fromUri(uri: String): MediaItem = MediaItem(Uri.parse(uri))

        @JvmStatic
        fun fromUri(uri: Uri): MediaItem = MediaItem(uri)
    }
}
