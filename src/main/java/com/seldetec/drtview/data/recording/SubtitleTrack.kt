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
            if (!isScript) return SrtReader.INSTANCE.read(bytes.decodeToString())
            return AssReader(bytes).read()
        }

        fun parse(text: String) = parse(text.toByteArray(Charsets.UTF_8))
    }
}

/** Converts an ASS `&HAABBGGRR` colour to ARGB; ASS alpha is inverted, and without it the fallback's alpha is kept. */
private fun assColor(hex: String, fallback: Long = 0xFFFFFFFFL): Long {
    val v = hex.trim().removePrefix("&").removePrefix("H").removePrefix("h")
        .removeSuffix("&")
    val n = v.toLongOrNull(16) ?: return fallback
    val bgr = n and 0xFFFFFFL
    // ASS alpha 00 is opaque, so "&H800000FF" yields alpha 0x7F and ARGB 0x7FFF0000.
    val alpha = if (v.length > 6) 255 - ((n shr 24) and 0xFF) else (fallback ushr 24) and 0xFF
    // ASS bytes run blue, green, red from high to low, so "&H0000FF" is red: 0xFFFF0000 with the
    // default fallback.
    val r = n and 0xFF; val g = (bgr shr 8) and 0xFF; val b = (bgr shr 16) and 0xFF
    return (alpha shl 24) or (r shl 16) or (g shl 8) or b
}

/** The colour of an ASS colour field, as AssReader reads styles. */
internal fun String.assColor(): Long = assColor(this)

internal fun parseAssText(
    text: String,
    base: AssStyle,
    resolveStyle: (String?) -> AssStyle?,
): Pair<List<List<SubtitleRun>>, Int> {
    val lines = ArrayList<List<SubtitleRun>>()
    var runs = ArrayList<SubtitleRun>()
    val buf = StringBuilder()
    var size = base.fontSize; var color = base.primary; var bold = base.bold; var align = base.alignment

    // An empty buffer adds no run, so adjacent override blocks leave no empty runs.
    fun flush() { if (buf.isNotEmpty()) runs.add(SubtitleRun(buf.toString(), size, color, bold)); buf.setLength(0) }
    fun newLine() { flush(); lines.add(runs); runs = ArrayList() }

    var i = 0
    while (i < text.length) {
        val ch = text[i]
        if (ch == '{') {
            // A '{' with no closing '}' falls through and is kept as literal text.
            val end = text.indexOf('}', i + 1)
            if (end >= 0) {
                flush()
                for (raw in text.substring(i + 1, end).split('\\')) {
                    val tag = raw.trim()
                    when {
                        tag.startsWith("fs") -> tag.drop(2).toFloatOrNull()?.takeIf { it > 0f }?.let { size = it }
                        tag.startsWith("1c") -> color = assColor(tag.drop(2), color)
                        tag.startsWith("c") -> color = assColor(tag.drop(1), color)
                        tag.startsWith("an") -> tag.drop(2).toIntOrNull()?.takeIf { it in 1..9 }?.let { align = it }
                        // Bold takes 1 or a weight of 700 and up; \bord, \blur and \be share the
                        // prefix and are excluded.
                        tag.startsWith("b") && !tag.startsWith("bord") && !tag.startsWith("blur") && !tag.startsWith("be") ->
                            tag.drop(1).toIntOrNull()?.let { bold = it == 1 || it >= 700 }
                        // \r resets size, colour and bold to the named style, or to base when the
                        // name is empty or unknown; alignment is kept.
                        tag.startsWith("r") && !tag.startsWith("rnd") -> {
                            val s = resolveStyle(tag.drop(1)) ?: base
                            size = s.fontSize; color = s.primary; bold = s.bold
                        }
                    }
                }
                i = end + 1
                continue
            }
        } else if (ch == '\\' && i + 1 < text.length && text[i + 1] in "Nnh") {
            if (text[i + 1] == 'h') buf.append('\u00A0') else newLine()
            i += 2
            continue
        }
        buf.append(ch); i++
    }
    // The last line is always added, so empty text gives one line with no runs.
    newLine()
    return lines to align
}
