/*
 * Three outcomes: a loaded list of media entries, or one of two cases that carry no entries.
 */
package com.seldetec.drtview.data.media

sealed interface RecordingFolderResult {
    data class Loaded(val entries: List<MediaEntry>) : RecordingFolderResult
    data object NeedsPermission : RecordingFolderResult
    data object Unavailable : RecordingFolderResult
}
