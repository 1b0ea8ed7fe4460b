package com.seldetec.drtview.data.recording

/** One timestamped subtitle event — styled text plus its line alignment, margins,
 *  outline and shadow thickness and their colors. */
data class SubtitleEvent(
    val startMs: Long,
    val endMs: Long,
    val alignment: Int,
    val marginL: Int,
    val marginR: Int,
    val marginV: Int,
    val outline: Float,
    val shadow: Float,
    val outlineColor: Long,
    val shadowColor: Long,
    /** Display lines, each a list of styled runs. */
    val lines: List<List<SubtitleRun>>,
)
