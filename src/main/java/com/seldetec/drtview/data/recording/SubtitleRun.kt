package com.seldetec.drtview.data.recording

/** One styled run of text — a chunk sharing one font size, color and weight. */
data class SubtitleRun(val text: String, val sizePx: Float, val color: Long, val bold: Boolean)
