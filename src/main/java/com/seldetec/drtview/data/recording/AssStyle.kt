package com.seldetec.drtview.data.recording

/**
 * Subset of ASS V4+ style attributes.
 */
internal data class AssStyle(
    val fontSize: Float = 20f,
    val primary: Long = 0xFFFFFFFFL,
    val outlineColor: Long = 0xFF000000L,
    val backColor: Long = 0xFF000000L,
    val bold: Boolean = false,
    val outline: Float = 2f,
    val shadow: Float = 2f,
    val alignment: Int = 2,
    val marginL: Int = 10,
    val marginR: Int = 10,
    val marginV: Int = 10
)
