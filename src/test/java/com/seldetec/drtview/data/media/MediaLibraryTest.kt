/*
 * Checks, under Robolectric, that MediaLibrary lists a video placed in the writable recording
 * folder and that MediaDeleter removes it. The test first registers an external directory and
 * grants all-files access.
 */
package com.seldetec.drtview.data.media

import android.app.AppOpsManager
import android.os.Process
import com.seldetec.drtview.data.recording.RecordingRootFolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** Media library (job 22): a recording in the app's folder is listed, and deleting it removes it. */
@RunWith(RobolectricTestRunner::class)
class MediaLibraryTest {
    @Test
    fun recordingListedThenDeleted() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // Registers an external storage directory so the recording folder has a place on the
        // shadowed device.
        ShadowEnvironment.addExternalDir("sdcard")
        // All-files access, as the user grants it in the system settings.
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val dir = RecordingRootFolder.INSTANCE.writableDir(app)!!
        dir.resolve("flight_001.mp4").writeBytes(ByteArray(16))
        dir.resolve("flight_001.srt").writeText("1\n00:00:00,000 --> 00:00:01,000\nALT 10 m\n")

        val listed = (MediaLibrary.loadRecordingFolder(app, null) as RecordingFolderResult.Loaded).entries
        // Only the .mp4 is listed and flagged as video; the .srt written beside it is not an
        // entry.
        assertEquals(listOf("flight_001.mp4" to true), listed.map { it.name to it.isVideo })

        // Deletion takes the URIs straight from the loader's entries.
        assertEquals(MediaDeleteResult.Finished(1, 0), MediaDeleter.delete(app, listed.map { it.uri }))
        // Reloading after the delete gives an empty Loaded list rather than another result type.
        assertEquals(RecordingFolderResult.Loaded(emptyList()), MediaLibrary.loadRecordingFolder(app, null))
    }
}
