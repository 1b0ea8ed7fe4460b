/*
 * Feeds pointer events straight into the drag handler that HudComponents.MapOverlay builds, with a
 * local SIYI gimbal connected. The handler is found among the composed modifier elements and runs
 * in a coroutine reading a channel. The same drag is played twice: first it ends with a lift, then
 * with a consumed change. Each time the test waits for a rotation frame and then for a frame with
 * zero yaw and zero pitch.
 */
package app.gimbal

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.ComposeView
import app.feed.sync.ChartScope
import app.hud.HudComponents
import app.map.Pointer
import app.net.SiyiRcConnection
import j2.LayoutNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import siyi.SiyiGimbalStandIn

/**
 * Issue 28 item 1: the gimbal touch overlay (HudComponents.MapOverlay, SIYI gimbal, no pod): a drag through the
 * pointer handler the overlay builds turns the gimbal; lifting the finger (ActionDispatcher 4) and a drag that another
 * handler takes (ActionDispatcher 5) each send the stop frame.
 */
@RunWith(RobolectricTestRunner::class)
class GimbalTouchStopTest {
    @After
    fun tearDown() = SiyiRcConnection.disconnect()

    /**
     * Reads frames for up to 20 s and returns true at the first whose first two payload bytes
     * equal yaw and pitch; other frames are skipped, so repeats sent earlier do not fail it.
     */
    private fun SiyiGimbalStandIn.sees(yaw: Int, pitch: Int): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            val f = next(7, 500)
            if (f != null && f.payload[0].toInt() == yaw && f.payload[1].toInt() == pitch) return true
        }
        return false
    }

    /**
     * One pointer, moving from `from` to `to` at time t; wasDown and down are the press states
     * before and after, and taken consumes the change as another handler would.
     */
    private fun touch(t: Long, from: Offset, to: Offset, wasDown: Boolean, down: Boolean, taken: Boolean = false) =
        PointerEvent(listOf(PointerInputChange(PointerId(0), t, to, down, from, wasDown).also { if (taken) it.consume() }))

    @Test
    fun releaseAndCancelStopTheDraggedGimbal() = runBlocking {
        ChartScope.session = null
        SiyiGimbalStandIn(37260).use { gimbal ->
            SiyiRcConnection.configuredHost = "127.0.0.1"
            GimbalController.connect()
            val view = ComposeView(RuntimeEnvironment.getApplication())
            view.setContent { c: Any?, _: Any? -> HudComponents.MapOverlay(k1.h_2.for_, 16f / 9f, c as w0.i_2, 0) }
            view.createComposition()
            // The handler is the last value of the first modifier element that holds one of that
            // type; firstNotNullOf fails if none does.
            val handler = LayoutNode.all(view.composer).flatMap { it.modifier.elements() }
                .firstNotNullOf { (it as? k1.Element)?.values?.lastOrNull() as? b0.v0_2 }
            val events = Channel<PointerEvent>(Channel.UNLIMITED)
            // Unconfined starts the handler on this thread, so it is already reading the channel
            // when the first event is sent.
            launch(Dispatchers.Unconfined) { with(handler) { Pointer(events).invoke() } }
            val a = Offset(100f, 500f)
            val b = Offset(900f, 500f)
            // With cancel false the drag ends with the finger lifted (down false); with cancel
            // true the finger stays down but the change is consumed.
            for (cancel in listOf(false, true)) {
                events.send(touch(0, a, a, false, true))
                events.send(touch(20, a, b, true, true))
                // The drag runs from x 100 to x 900 at the same y, so the expected frame has yaw
                // 100 and pitch 0.
                assertTrue("no rotation frame for the drag", gimbal.sees(100, 0))
                events.send(touch(40, b, b, true, cancel, taken = cancel))
                assertTrue("no stop frame (cancel = $cancel)", gimbal.sees(0, 0))
            }
            // The handler keeps reading the channel, and runBlocking waits for its children, so
            // they are cancelled to let the test end.
            coroutineContext[kotlinx.coroutines.Job]!!.children.forEach { it.cancel() }
        }
    }
}
