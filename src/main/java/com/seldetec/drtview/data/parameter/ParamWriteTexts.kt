package com.seldetec.drtview.data.parameter

/**
 * In belowMinFormat and aboveMaxFormat, every %s becomes the bound.
 */
data class ParamWriteTexts(
    /** Shown after a successful write. */
    val success: String,
    /** Write failed; one %s = parameter name. */
    val failedFormat: String,
    val belowMinFormat: String,
    val aboveMaxFormat: String,
    val invalidNumber: String
)
