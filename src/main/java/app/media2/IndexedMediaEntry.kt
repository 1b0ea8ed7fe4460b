package app.media2

import com.seldetec.drtview.data.media.MediaEntry

internal data class IndexedMediaEntry(
    @JvmField val index: Int,
    @JvmField val entry: MediaEntry,
) {
    /**
     * Prints the index and the entry.
     */
    override fun toString(): String = "IndexedMediaEntry(index=$index, entry=$entry)"
}
