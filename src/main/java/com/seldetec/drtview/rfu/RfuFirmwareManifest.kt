/*
 * Firmware manifest record whose six fields, version through notes, are all non-null.
 */
package com.seldetec.drtview.rfu

data class RfuFirmwareManifest(
    val version: String,
    val gitSha7: String,
    val sha256: String,
    val size: Long,
    val url: String,
    val notes: String,
)
