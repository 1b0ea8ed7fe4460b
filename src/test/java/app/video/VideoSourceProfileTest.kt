package app.video

import com.seldetec.drtview.data.SettingsStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Video sources (job 25): a saved RTSP profile, selected, reads back from the store with all its fields. */
@RunWith(RobolectricTestRunner::class)
class VideoSourceProfileTest {
    @Test
    fun savedRtspProfileReadsBack() = runBlocking {
        SettingsStore.init(RuntimeEnvironment.getApplication())
        // init loads (and, with nothing stored, writes back) the default list on its own coroutine; a user
        // edits the list only after that.
        delay(1_000)
        val saved = SettingsStore.addVideoSourceProfile(Rtsp("Cam", "rtsp://127.0.0.1:8554/main.264", "udp", true))
        SettingsStore.setSelectedVideoSource(saved.protocolName())
        withTimeout(20_000) { while (SettingsStore.readPersistedVideoSourceProfile() != saved) delay(20) }
        assertEquals(Rtsp("Cam", "rtsp://127.0.0.1:8554/main.264", "udp", true), SettingsStore.readPersistedVideoSourceProfile())
    }
}
