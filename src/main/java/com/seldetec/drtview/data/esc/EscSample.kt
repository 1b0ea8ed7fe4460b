/*
 * Holds one indexed ESC's readings, each nullable and absent by default.
 */
package com.seldetec.drtview.data.esc

/**
 * Only index is required, and stale defaults to false.
 */
data class EscSample(
    val index: Int,
    val statusAtMs: Long? = null,
    val infoAtMs: Long? = null,
    val rpm: Int? = null,
    val voltage: Float? = null,
    val current: Float? = null,
    val temperature: Float? = null,
    val failures: Int? = null,
    val errorCount: Long? = null,
    val online: Boolean? = null,
    val stale: Boolean = false,
)
