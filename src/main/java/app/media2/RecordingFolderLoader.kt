/*
 * Publishes the state of a media listing into a produceState scope. It sets LOADING first, then
 * publishes the loaded entries, EMPTY when permission is missing, or UNAVAILABLE when the folder
 * lookup reports Unavailable.
 */
package app.media2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import com.seldetec.drtview.data.media.MediaLibrary
import com.seldetec.drtview.data.media.MediaPermissions
import com.seldetec.drtview.data.media.RecordingFolderResult

internal suspend fun loadRecordingFolder(
    context: Context,
    allMediaMode: MutableIntState,
    folderName: State<String>,
    enclosure: ProduceStateScope<Any?>,
) {
    enclosure.value = FrameSequenceSender.LOADING
    // Any mode other than 0 lists the whole media library instead of the recording folder
    if (allMediaMode.intValue != 0) {
        // Without permission the library is not queried at all, and EMPTY is published.
        if (!MediaPermissions.INSTANCE.isGranted(context)) {
            enclosure.value = SystemTimeSource.EMPTY
            return
        }
        enclosure.value = LoadedEntries(MediaLibrary.loadAllMedia(context))
        return
    }

    // The folder is looked up by the name current at this call. NeedsPermission maps to EMPTY, as
    // in the all-media path.
    enclosure.value = when (val result = MediaLibrary.loadRecordingFolder(context, folderName.value)) {
        RecordingFolderResult.NeedsPermission -> SystemTimeSource.EMPTY
        is RecordingFolderResult.Loaded -> LoadedEntries(result.entries)
        RecordingFolderResult.Unavailable -> InFlightFrame.UNAVAILABLE
    }
}
