/*
 * Describes one log entry by id, size, UTC time and log count, with an optional FTP path that
 * defaults to null.
 */
package com.seldetec.drtview.data

data class ULogEntry(
    val id: Int,
    val size: Long,
    val timeUtc: Long,
    val numLogs: Int,
    val ftpPath: String? = null,
)
