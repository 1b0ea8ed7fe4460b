package app.media2

import com.seldetec.drtview.data.media.MediaEntry

internal data class LoadedEntries(val entries: List<MediaEntry>) : FrameKey {
    /**
     * Printed as Loaded(...) instead of the default data-class name.
     */
    override fun toString(): String = "Loaded(entries=$entries)"
}
