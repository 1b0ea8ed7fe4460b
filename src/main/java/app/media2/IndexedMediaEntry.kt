package app.media2

import com.seldetec.drtview.data.media.MediaEntry

internal data class IndexedMediaEntry(
    @JvmField val index: Int,
    val media: MediaEntry,
) {
    /**
     * Prints the media property under the label entry.
     */
    override fun toString(): String = "IndexedMediaEntry(index=$index, entry=$media)"
}
