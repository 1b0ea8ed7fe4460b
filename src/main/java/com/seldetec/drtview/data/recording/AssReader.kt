package com.seldetec.drtview.data.recording

/**
 * Parses ASS subtitle bytes in one pass. Events are kept as parallel int buffers, one entry per
 * accepted event, with text stored as byte offsets into bytes rather than as Strings.
 */
internal class AssReader(private val bytes: ByteArray) {
    private var playResX = 0
    private var playResY = 0

    private var styleFormat = DEFAULT_STYLE_FORMAT
    private var eventFormat = DEFAULT_EVENT_FORMAT

    private val styles = ArrayList<AssStyle>()
    private val styleNames = HashMap<String, Int>()
    // Style names as UTF-8 bytes in declaration order, so an event's style is matched against the
    // source line without building a String per event
    private val styleNameBytes = ArrayList<ByteArray>()

    /**
     * May return 0 while no style is declared yet; read() adds a fallback style afterwards so
     * index 0 always exists.
     */
    private fun defaultStyle(): Int = styleNames["Default"] ?: 0

    private val starts = IntBuffer()
    private val ends = IntBuffer()
    private val styleOf = IntBuffer()
    /**
     * Three values per event, in MARGIN_FIELDS order, so event k's margins sit at 3k, 3k+1 and
     * 3k+2.
     */
    private val margins = IntBuffer()
    private val textFrom = IntBuffer()
    private val textTo = IntBuffer()

    /**
     * Bound k is where field k starts, and bound k+1 minus one is its exclusive end (the comma).
     * Its size must track eventFormat, which setEventFormat keeps in step.
     */
    private var bounds = IntArray(eventFormat.size + 1)

    // Locate an event line's fields with a single scan for commas instead of splitting into many
    // substrings
    private fun indexDialogue(from: Int, to: Int) {
        fun List<String>.fieldIndex(name: String) = indexOf(name)

        val n = eventFormat.size
        val b = bounds
        b[0] = from
        var field = 1
        var i = from
        // Stops after n-1 commas, so commas inside the text field stay part of the text.
        while (i < to && field < n) {
            if (bytes[i] == COMMA) {
                b[field++] = i + 1
            }
            i++
        }
        // The final field takes every remaining comma, so a line with too few commas to mark
        // each field is dropped
        if (field < n) return
        // So the last field, like the others, ends one before the next bound
        b[n] = to + 1

        val startField = eventFormat.fieldIndex("start")
        val endField = eventFormat.fieldIndex("end")
        val textField = eventFormat.fieldIndex("text")
        // An event needs start, end, and text fields
        if (startField < 0 || endField < 0 || textField < 0) return

        // A malformed time, a non-positive duration or an end past the Int range drops the event
        val startMs = timeAt(b[startField], b[startField + 1] - 1)
        val endMs = timeAt(b[endField], b[endField + 1] - 1)
        if (startMs < 0 || endMs <= startMs || endMs > Int.MAX_VALUE) return

        val eventStyle = if (eventFormat.fieldIndex("style") >= 0) {
            styleAt(b[eventFormat.fieldIndex("style")], b[eventFormat.fieldIndex("style") + 1] - 1)
        } else {
            defaultStyle()
        }
        starts.add(startMs.toInt())
        ends.add(endMs.toInt())
        styleOf.add(eventStyle)
        for (i in MARGIN_FIELDS) {
            // A margin field missing from the format is stored as zero
            val f = eventFormat.fieldIndex(i)
            margins.add(if (f >= 0) intAt(b[f], b[f + 1] - 1) else 0)
        }
        textFrom.add(b[textField])
        textTo.add(b[textField + 1] - 1)
    }

    private fun intAt(from: Int, to: Int): Int {
        var value = 0
        var negative = false
        var i = from
        while (i < to) {
            val c = bytes[i].toInt()
            when {
                c == MINUS.toInt() -> negative = true
                // A minus anywhere makes the result negative, and any other character but a space
                // yields 0. For example, " -12" gives -12 and "1a" gives 0.
                c in ZERO.toInt()..NINE.toInt() -> value = value * 10 + (c - ZERO)
                c != SPACE.toInt() -> return 0
            }
            i++
        }
        return if (negative) -value else value
    }

    // Apply a "style" entry of an ASS Style line
    private fun readStyle(value: String) {
        // The last field takes any commas left once every format field is filled
        val fields = value.split(',', limit = styleFormat.size).map { it.trim() }

        // The value of a field in a split Style line, by its place in the Format line, when that
        // format named it
        fun List<String>.field(name: String) =
            styleFormat.indexOf(name).takeIf { it in 0 until size }?.let { this[it] }

        // A Style line with no name field is skipped.
        val styleName = fields.field("name")?.removePrefix("*") ?: return
        val style = AssStyle()
        styleNames[styleName] = styles.size
        styleNameBytes.add(styleName.toByteArray(Charsets.UTF_8))
        // An absent or malformed field leaves the default in effect
        styles.add(
            AssStyle(
                fields.field("fontsize")?.toFloatOrNull() ?: style.fontSize,
                fields.field("primarycolour")?.assColor() ?: style.primary,
                fields.field("outlinecolour")?.assColor() ?: style.outlineColor,
                fields.field("backcolour")?.assColor() ?: style.backColor,
                fields.field("bold")?.toIntOrNull()?.let { it != 0 } ?: style.bold,
                fields.field("outline")?.toFloatOrNull() ?: style.outline,
                fields.field("shadow")?.toFloatOrNull() ?: style.shadow,
                fields.field("alignment")?.toIntOrNull()?.takeIf { it in 1..9 } ?: style.alignment,
                fields.field("marginl")?.toIntOrNull() ?: style.marginL,
                fields.field("marginr")?.toIntOrNull() ?: style.marginR,
                fields.field("marginv")?.toIntOrNull() ?: style.marginV,
            )
        )
    }

    private fun setEventFormat(value: List<String>) {
        eventFormat = value
        // Resized together with the format, or indexDialogue would write past the end of bounds
        // for a longer format.
        bounds = IntArray(eventFormat.size + 1)
    }

    private fun sortedSource(): AssSource {
        var st = starts.toArray()
        var en = ends.toArray()
        var sty = styleOf.toArray()
        var mg = margins.toArray()
        var tf = textFrom.toArray()
        var tt = textTo.toArray()
        // The indirection sort runs only when some pair is out of start-time order
        var sorted = true
        for (i in 1 until st.size) {
            if (st[i - 1] > st[i]) {
                sorted = false
                break
            }
        }
        if (!sorted) {
            // sortedBy is stable, so events with equal starts keep their file order.
            val order = st.indices.sortedBy { st[it] }
            st = IntArray(order.size) { st[order[it]] }
            en = IntArray(order.size) { en[order[it]] }
            sty = IntArray(order.size) { sty[order[it]] }
            // Margins hold three values per event, so slot it belongs to event it / 3, margin it %
            // 3. For example, sorted slot 7 reads mg[order[2] * 3 + 1].
            mg = IntArray(order.size * 3) { mg[(order[it / 3] * 3) + it % 3] }
            tf = IntArray(order.size) { tf[order[it]] }
            tt = IntArray(order.size) { tt[order[it]] }
        }
        return AssSource(bytes, styles.toList(), styleNames.toMap(), st, en, sty, mg, tf, tt)
    }

    private fun startsWith(from: Int, to: Int, prefix: ByteArray): Boolean {
        if (to - from < prefix.size) return false
        for (i in prefix.indices) {
            if (bytes[from + i] != prefix[i]) return false
        }
        return true
    }

    // Resolve a "style" field value to an index, falling back to Default, or else the first style
    private fun styleAt(fromIn: Int, toIn: Int): Int {
        var from = fromIn
        var to = toIn
        while (from < to && bytes[from] == SPACE) from++
        while (to > from && bytes[to - 1] == SPACE) to--
        // A leading asterisk is not part of the style name
        val join = from < to && bytes[from] == STAR
        if (join) from++
        val length = to - from
        // Searched from the end so a redeclared name resolves to its last declaration, matching
        // styleNames, which the later put overwrites.
        for (i in styleNameBytes.indices.reversed()) {
            val name = styleNameBytes[i]
            if (name.size == length && (0 until length).all { name[it] == bytes[from + it] }) return i
        }
        return defaultStyle()
    }

    // "H:MM:SS.CC" to milliseconds, or -1 for a malformed time; a time without exactly two colons
    // is malformed
    private fun timeAt(fromIn: Int, toIn: Int): Long {
        var from = fromIn
        val to = toIn
        while (from < to && bytes[from] == SPACE) from++
        var field = 0
        var digits = 0
        val fields = LongArray(3)
        while (from < to) {
            val c = bytes[from]
            when {
                c == DOT -> break
                c == COLON -> {
                    // An empty field before a colon, or a third colon, makes the time malformed.
                    if (digits == 0 || ++field > 2) return -1
                    digits = 0
                }
                c in ZERO..NINE -> {
                    fields[field] = fields[field] * 10 + (c - ZERO)
                    digits++
                }
                c != SPACE -> return -1
            }
            from++
        }
        if (field != 2 || digits == 0) return -1
        // Fraction of a second: a missing one is zero, and digits past the third are ignored
        var millis = 0L
        // Digit weights run 100, 10, 1, then 0. For example, "0:01:02.50" gives (60 + 2) * 1000 +
        // 500 = 62500.
        var weight = 100L
        // Steps past the dot. When no dot was found, from is already at to and the loop does not
        // run.
        from++
        while (from < to) {
            val c = bytes[from]
            if (c !in ZERO..NINE) break
            if (weight > 0) millis += (c - ZERO) * weight
            weight /= 10
            from++
        }
        return (fields[0] * 3600 + fields[1] * 60 + fields[2]) * 1000 + millis
    }

    fun read(): SubtitleTrack {
        // A single forward pass over the raw bytes; Dialogue lines in [events] are indexed
        // without building a String
        var offset = 0
        var active = ""
        // A file may open with a UTF-8 byte-order mark, which is not a line of its own
        if (bytes.size >= 3 && bytes[0] == 0xEF.toByte() && bytes[1] == 0xBB.toByte() && bytes[2] == 0xBF.toByte()) {
            offset = 3
        }
        while (offset < bytes.size) {
            var end = offset
            while (end < bytes.size && bytes[end] != NL) end++
            val contentEnd = if (end > offset && bytes[end - 1] == CR) end - 1 else end
            var lstart = offset
            // Leading spaces and tabs are skipped on every line
            while (lstart < contentEnd && (bytes[lstart] == SPACE || bytes[lstart] == TAB)) lstart++
            offset = end + 1

            // Dialogue lines are matched on bytes, before any String is allocated
            if (active == "[events]" && startsWith(lstart, contentEnd, DIALOGUE)) {
                indexDialogue(lstart + DIALOGUE.size, contentEnd)
                continue
            }

            val line = bytes.decodeToString(lstart, contentEnd).trim()
            // ";" begins a comment line
            if (line.isEmpty() || line.startsWith(";")) continue

            if (line.startsWith("[") && line.endsWith("]")) {
                active = line.lowercase()
                continue
            }
            val colon = line.indexOf(':')
            // A line without a colon gets an empty key, which matches no case below.
            val key = (if (colon == -1) "" else line.substring(0, colon)).trim().lowercase()
            val value = line.substringAfter(':', "").trim()

            when (active) {
                "[script info]" -> when (key) {
                    "playresx" -> playResX = value.toIntOrNull() ?: 0
                    "playresy" -> playResY = value.toIntOrNull() ?: 0
                }
                // Both the v4 and the v4+ style sections are read
                "[v4 styles]", "[v4+ styles]" -> when (key) {
                    "format" -> styleFormat = value.split(',').map { it.trim().lowercase() }
                    "style" -> readStyle(value)
                }
                "[events]" -> if (key == "format") setEventFormat(value.split(',').map { it.trim().lowercase() })
            }
        }

        // Infer the script resolution from the values given when only one is
        val (srcW, srcH) = when {
            playResX > 0 && playResY > 0 -> playResX to playResY
            // A height of 1024 pairs with 1280, and otherwise 4:3 is assumed. For example, 720
            // gives 960.
            playResY > 0 -> (if (playResY == 1024) 1280 else playResY * 4 / 3) to playResY
            // A width of 1280 pairs with 1024, and otherwise 3:4 is assumed. For example, 640
            // gives 480.
            playResX > 0 -> playResX to (if (playResX == 1280) 1024 else playResX * 3 / 4)
            else -> 384 to 288
        }
        // Events that fell back to index 0 need a style there.
        if (styles.isEmpty()) styles.add(AssStyle())
        return SubtitleTrack(srcW, srcH, sortedSource())
    }

    private companion object {
        const val CR: Byte = '\r'.code.toByte()
        const val NL: Byte = '\n'.code.toByte()
        const val TAB: Byte = '\t'.code.toByte()
        const val COMMA: Byte = ','.code.toByte()
        const val SPACE: Byte = ' '.code.toByte()
        const val STAR: Byte = '*'.code.toByte()
        const val COLON: Byte = ':'.code.toByte()
        const val DOT: Byte = '.'.code.toByte()
        const val ZERO: Byte = '0'.code.toByte()
        const val NINE: Byte = '9'.code.toByte()
        const val MINUS: Byte = '-'.code.toByte()

        // "MarginL", "MarginR", "MarginV"
        val MARGIN_FIELDS = listOf("marginl", "marginr", "marginv")

        // The record marker of an event line, kept as bytes so the hot loop matches it with no
        // allocation
        val DIALOGUE = "Dialogue:".toByteArray(Charsets.UTF_8)

        // The field layouts assumed until a Format line is read
        val DEFAULT_STYLE_FORMAT = listOf(
            "name", "fontname", "fontsize", "primarycolour", "secondarycolour",
            "outlinecolour", "backcolour", "bold", "italic", "underline", "strikeout",
            "scalex", "scaley", "spacing", "angle", "borderstyle", "outline", "shadow",
            "alignment", "marginl", "marginr", "marginv", "encoding"
        )
        val DEFAULT_EVENT_FORMAT = listOf(
            "layer", "start", "end", "style", "name", "marginl", "marginr", "marginv",
            "effect", "text"
        )
    }
}
