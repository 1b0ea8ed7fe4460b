/*
 * Holds a storage check's action, used percentage and recordings to delete.
 */
package com.seldetec.drtview.data.recording

data class RecordingStorageDecision(
    val action: RecordingStorageAction,
    val usedPercent: Int,
    val toDelete: List<StoredRecording> = emptyList(),
)
