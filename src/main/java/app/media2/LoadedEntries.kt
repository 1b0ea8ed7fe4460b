/*
 * Wraps a loaded list of media entries as a FrameKey value, which the loaders also refer to as
 * LoadedEntries.
 */
package app.media2

import com.seldetec.drtview.data.media.MediaEntry

internal data class MediaLoaded(@JvmField val entries: List<MediaEntry>) : FrameKey {
    override fun toString(): String = "Loaded(entries=$entries)"
}

/** The loaders' name for MediaLoaded. */
internal typealias LoadedEntries = MediaLoaded
