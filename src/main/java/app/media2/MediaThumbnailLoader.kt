/*
 * Suspend loaders that each publish one media entry's thumbnail, full image or subtitles into a
 * produceState scope, whose value the composition observes.
 */
package app.media2

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import com.seldetec.drtview.data.media.MediaEntry
import com.seldetec.drtview.data.media.MediaThumbnails
import com.seldetec.drtview.data.media.RecordingSubtitles

internal suspend fun loadThumbnail(
    context: Context,
    media: MediaEntry,
    input: ProduceStateScope<Any?>,
) {
    input.value = MediaThumbnails.load(context, media)
}

internal suspend fun loadFullImage(
    context: Context,
    media: MediaEntry,
    output: ProduceStateScope<Any?>,
) {
    output.value = MediaThumbnails.loadFullImage(context, media.uri)
}

internal suspend fun loadSubtitles(
    context: Context,
    media: MediaEntry,
    result: ProduceStateScope<Any?>,
) {
    // Resetting to null first clears the subtitles of a previous entry while the new load is
    // suspended.
    result.value = null
    result.value = RecordingSubtitles.load(context, media)
}
