package com.seldetec.drtview.data.recording

/** A recording on the storage volume, identified by its file name. [modifiedAtMs] is its last
 * modification time in milliseconds. */
data class StoredRecording(
    val id: String,
    val modifiedAtMs: Long,
    val bytes: Long,
)
