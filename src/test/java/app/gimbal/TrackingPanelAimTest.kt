package app.gimbal

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.ComposeView
import app.hud.HudComponents
import app.map.Pointer
import camera.CameraLink
import j2.LayoutNode
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import link.AddressConnectJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Issue 28 item 1 (audit): with the XF pod attached, the gimbal touch overlay shows its tracking panel (its third
 * cell, ToolbarActionLambda 3); the overlay's measured size (t0.s_2 7) and the panel's Aim button (t0.s_2 8) reach
 * the tap handler, so a centre tap on a 1600 x 900 view aims the pod at the frame centre (u = v = 5000).
 */
@RunWith(RobolectricTestRunner::class)
class TrackingPanelAimTest {
    @After
    fun detach() {
        CameraLink.closeSession(CameraLink.session)
        CameraLink.session = null
        CameraLink.setConnected(false)
    }

    @Test
    fun aimButtonThenCentreTapAimsThePod() = runBlocking {
        ServerSocket(0).use { pod ->
            AddressConnectJob("127.0.0.1:${pod.localPort}", CameraLink.generation, null, 1).invoke(this)
            pod.accept().use { atPod ->
                atPod.soTimeout = 10_000
                val view = ComposeView(RuntimeEnvironment.getApplication())
                view.setContent { c: Any?, _: Any? -> HudComponents.MapOverlay(k1.h_2.for_, 16f / 9f, c as w0.i_2, 0) }
                view.createComposition()
                val values = LayoutNode.all(view.composer).flatMap { it.modifier.elements() }
                    .flatMap { (it as? k1.Element)?.values?.toList() ?: emptyList() }
                values.filterIsInstance<t0.s_2>().single { it.kind == 7 }.invoke(g3.d_2((1600L shl 32) or 900L))
                LayoutNode.clickableWithText(view.composer, "Aim").click()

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
        }
    }
}
