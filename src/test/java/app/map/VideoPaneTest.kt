package app.map

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.video.ConnectionState
import app.video.Rtsp
import app.video.VideoHealth
import com.seldetec.drtview.data.SettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Flight screen's video pane (jobs 25 and 30): over a network source, a stalled stream tells how long video has been
 * gone (and that it reconnects), a live one shows nothing over the picture, and no video yet shows the logo alone.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPaneTest {
    @Test
    fun stalledStreamTellsHowLongVideoIsGone() {
        SettingsStore.init(RuntimeEnvironment.getApplication())
        val previous = SettingsStore.selectedVideoSourceName.value
        // init's first load may replace the list after an edit: the network source is added (again) and selected
        // until the store holds it both in memory and on disk.
        assertTrue(app.settings2.settled {
            if (SettingsStore.videoSourceProfiles.value.none { it.protocolName() == "Pane" }) {
                SettingsStore.addVideoSourceProfile(Rtsp("Pane", "rtsp://127.0.0.1:8554/main.264", "tcp", false))
            }
            SettingsStore.setSelectedVideoSource("Pane")
            SettingsStore.selectedVideoSourceProfile.value.protocolName() == "Pane" &&
                runBlocking { SettingsStore.readPersistedVideoSourceProfile() }.protocolName() == "Pane"
        })

        val health = w0.j_2.static_<VideoHealth>(VideoHealth(ConnectionState.STALE, true, 2500L))
        val view = ComposeView(RuntimeEnvironment.getApplication())
        // As DroneScreenKt calls it: VideoPane.Pane(source, player, health, connected, fullScreen, modifier, padding, ...)
        view.setContent { c: Any?, _: Any? ->
            VideoPane.Pane(null, null, health.value, false, false, k1.h_2.for_, null, c as w0.i_2, 0, 64)
            kotlin.Unit
        }
        view.createComposition()
        val composer = view.composer
        fun texts() = j2.LayoutNode.texts(composer)
        assertEquals(listOf("No video for 2.5 s"), texts())

        health.value = VideoHealth(ConnectionState.RECONNECTING, true, 4000L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("No video for 4.0 s. Reconnecting…"), texts())

        health.value = VideoHealth(ConnectionState.LIVE, true, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), texts())
        assertTrue(!VideoPane.hasStreamControls(null, health.value, false))

        health.value = VideoHealth(ConnectionState.CONNECTING, false, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), texts())
        assertTrue(VideoPane.hasStreamControls(null, health.value, false))

        // The store is one per process: later tests get the sources as they were.
        SettingsStore.setSelectedVideoSource(previous)
        SettingsStore.deleteVideoSourceProfile("Pane")
    }
}
