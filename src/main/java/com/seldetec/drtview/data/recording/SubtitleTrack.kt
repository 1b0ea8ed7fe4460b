package com.seldetec.drtview.data.recording

/**
 * Subtitle track (ASS or SRT) with lookup of the events active at a given time.
 */
class SubtitleTrack(
    val playResX: Int,
    val playResY: Int,
    private val source: EventSource,
) {
    /**
     * Longest event duration bounds the backward scan in at(); it is 0 when the track has no
     * events.
     */
    private val longestMs = (0 until source.count).maxOfOrNull { source.end(it) - source.start(it) } ?: 0L

    private var lastIndices = IntArray(0)
    private var lastEvents: List<SubtitleEvent> = emptyList()

    /**
     * The events active at [positionMs].
     *
     * When the set of active events is unchanged since the last call, the identical list
     * instance is returned without rebuilding.
     */
    fun at(positionMs: Long): List<SubtitleEvent> {
        /* Binary-search the last event starting at or before the current time, then scan
         * back while events can still be active — those that started within the longest
         * event duration before it. */
        var low = 0
        var high = source.count
        while (low < high) {
            val mid = (low + high) ushr 1
            if (source.start(mid) <= positionMs) low = mid + 1 else high = mid
        }
        val result = ArrayList<Int>(8)
        var index = low - 1
        // Stop once an event started more than longestMs before the position, since no
        // earlier-starting event can still be running.
        while (index >= 0 && source.start(index) >= positionMs - longestMs) {
            // The end is exclusive, so an event ending exactly at positionMs is no longer shown.
            if (source.end(index) > positionMs) result.add(index)
            index--
        }
        result.reverse()
        val indices = result.toIntArray()
        // Returning the same instance lets callers skip redrawing by a reference check.
        if (indices.contentEquals(lastIndices)) return lastEvents
        /* Reuse the event built at the last rebuild where its index carried over and
         * load only the newcomers. */
        val events = ArrayList<SubtitleEvent>(indices.size)
        for (index in indices) {
            val carried = lastIndices.indexOf(index)
            events.add(if (carried >= 0) lastEvents[carried] else source.event(index))
        }
        lastEvents = events
        lastIndices = indices
        return events
    }

    val isEmpty: Boolean get() = source.count == 0

    companion object {
        fun parse(bytes: ByteArray): SubtitleTrack {
            /* Probe the first 64 KiB for an ASS section header; anything else is read as SRT. */
            val probe = bytes.decodeToString(0, minOf(bytes.size, 65536))
            val isScript = probe.lineSequence().any {
                // A byte-order mark can precede the first header line.
                val header = it.trim().removePrefix("\uFEFF")
                header.equals("[Script Info]", ignoreCase = true) || header.equals("[Events]", ignoreCase = true)
            }
            if (!isScript) return SrtReader.read(bytes.decodeToString())
            return AssReader(bytes).read()
        }

        fun parse(text: String) = parse(text.toByteArray(Charsets.UTF_8))
    }
}
