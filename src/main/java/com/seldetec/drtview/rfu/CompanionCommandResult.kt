/*
 * Immutable outcome record: optional request id, success flag, detail text and optional new
 * version.
 */
package com.seldetec.drtview.rfu

data class CompanionCommandResult(
    val requestId: String?,
    val ok: Boolean,
    val detail: String,
    val newVersion: String?,
)
