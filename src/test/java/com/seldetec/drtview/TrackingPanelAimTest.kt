package com.seldetec.drtview

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import app.map.Pointer
import app.settings2.settled
import app.video.Rtsp
import com.seldetec.drtview.data.SettingsStore
import j2.LayoutNode
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * From the start (issue 33 item 3, issue 28 item 1): the stored XF Z2 mini profile's control address connects its pod
 * (MainActivity.applyVideoSource's claim), and the flight screen's gimbal touch overlay shows the tracking panel (its
 * third cell, ToolbarActionLambda 3); the overlay's measured size (t0.s_2 7) and the panel's Aim button (t0.s_2 8) reach
 * the tap handler, so a centre tap on a 1600 x 900 view aims the pod at the frame centre (u = v = 5000).
 */
@RunWith(RobolectricTestRunner::class)
class TrackingPanelAimTest {
    @get:Rule val noService = StartApp.noServiceLeft()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun storedXfProfileConnectsThePodAndACentreTapAimsIt(): Unit = runBlocking {
        ServerSocket(0).use { pod ->
            SettingsStore.init(app)
            SettingsStore.setAgreementAccepted(true)
            SettingsStore.setDeviceType("OTHER")
            SettingsStore.toggleGimbalTouchControl(true)
            StartApp.grantAll(app)
            val xf = Rtsp("XF", "rtsp://127.0.0.1:1/live", "tcp", true, "127.0.0.1:${pod.localPort}")
            assertTrue(settled { // added and selected until the store holds it (its first load may undo an early edit)
                if (xf !in SettingsStore.videoSourceProfiles.value) SettingsStore.addVideoSourceProfile(xf)
                SettingsStore.setSelectedVideoSource("XF")
                runBlocking { SettingsStore.readPersistedVideoSourceProfile() } == xf
            })
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            assertTrue(StartApp.run(app, 20_000) { camera.CameraLink.connected.value }) // the start's claim connected the pod
            pod.accept().use { atPod ->
                atPod.soTimeout = 10_000
                val screen = { StartApp.screen(controller.get()) }
                assertTrue(StartApp.run(app, 20_000) { LayoutNode.clickableWithText(screen(), "Start flight")?.click() == true })
                assertTrue(StartApp.run(app, 20_000) { LayoutNode.clickableWithText(screen(), "Aim")?.click() == true })
                val values = LayoutNode.all(screen()).flatMap { it.modifier.elements() }
                    .flatMap { (it as? k1.Element)?.values?.toList() ?: emptyList() }
                values.filterIsInstance<t0.s_2>().single { it.kind == 7 }.invoke(g3.d_2((1600L shl 32) or 900L))

                val events = Channel<PointerEvent>(Channel.UNLIMITED)
                launch(Dispatchers.Unconfined) { with(values.filterIsInstance<b0.v0_2>().first()) { Pointer(events).invoke() } }
                val centre = Offset(800f, 450f)
                events.send(PointerEvent(listOf(PointerInputChange(PointerId(0), 0, centre, true, centre, false))))
                events.send(PointerEvent(listOf(PointerInputChange(PointerId(0), 40, centre, false, centre, true))))
                val frame = ByteArray(13)
                var read = 0
                while (read < frame.size) read += atPod.getInputStream().read(frame, read, frame.size - read)
                fun word(at: Int) = (frame[at].toInt() and 0xff) or ((frame[at + 1].toInt() and 0xff) shl 8)
                assertEquals(listOf(26, 1, 5000, 5000), listOf(frame[5].toInt(), frame[6].toInt(), word(7), word(9)))
                coroutineContext[Job]!!.children.forEach { it.cancel() }
            }
            StartApp.close(controller)
            SettingsStore.deleteVideoSourceProfile("XF") // the store is one per process: later tests get the settings as they were
            SettingsStore.toggleGimbalTouchControl(false)
        }
    }
}
