/*
 * Streams subtitle cues to an output that is opened only when the first cue is written. frame
 * passes each timestamped text to an SrtTimeline, which calls writeLine back with formatted cues,
 * and close finishes the timeline before closing the writer. After the first exception, later
 * frames are dropped and onError is called once.
 */
package com.seldetec.drtview.data.recording

import java.io.Closeable
import java.io.OutputStream
import java.io.Writer

class SubtitleWriter(
    private val open: () -> OutputStream,
    private val onError: (Exception) -> Unit,
) : Closeable {

    private var writer: Writer? = null
    /**
     * Set on the first exception; after that, frame ignores input and close skips finishing the
     * timeline.
     */
    private var failed = false
    private var closed = false

    private val timeline = SrtTimeline(
        { text -> writeLine(this, text) },
        CUE_INTERVAL_MS,
        AssSubtitle.INSTANCE::cue,
    )

    /**
     * Reports only the first error, so an output that throws on every cue calls onError once.
     */
    private fun fail(e: Exception) {
        if (!failed) {
            failed = true
            onError(e)
        }
    }

    fun frame(ptsMs: Long, text: String) {
        if (failed || closed) return
        try {
            timeline.frame(ptsMs, text)
        } catch (e: Exception) {
            fail(e)
        }
    }

    override fun close() {
        if (closed) return
        closed = true
        try {
            if (!failed) {
                timeline.finish()
            }
        } catch (e: Exception) {
            fail(e)
        }
        // Kept in its own try so the writer is still closed when finishing the timeline threw.
        try {
            writer?.close()
        } catch (e: Exception) {
            fail(e)
        }
        writer = null
    }

    companion object {
        const val CUE_INTERVAL_MS = 200L

        /** Writes one cue; the output is opened on the first one, starting with the ASS header. */
        @JvmStatic
        fun writeLine(subtitleWriter: SubtitleWriter, text: String) {
            // The output is opened lazily on the first cue, starting with the ASS header.
            val w = subtitleWriter.writer ?: run {
                subtitleWriter.open().bufferedWriter().also {
                    subtitleWriter.writer = it
                    it.write(AssSubtitle.INSTANCE.getHEADER())
                }
            }
            w.write(text)
            // Flushing after each cue lets written cues reach the output before close.
            w.flush()
        }
    }
}
