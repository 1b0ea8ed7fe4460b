package app.map

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.unit.IntSize
import app.callbacks.ScopedLambda
import app.lambdas.SimulationInputLambda
import app.tiles.SimulationController
import com.seldetec.drtview.mavlink.mission.MissionStore
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Tile map gestures (job 31), through the handlers WindowHelper.renderAnchored installs on the map: a tap goes to the
 * map's tap handler at the content point under the finger (a waypoint there while the plan is edited); a press that
 * moves on is no tap; a touch takes the camera from the app's own focus.
 */
@RunWith(RobolectricTestRunner::class)
class MapGestureTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()


    private fun CoroutineScope.run(handler: PointerInputEventHandler): Channel<PointerEvent> {
        val events = Channel<PointerEvent>(Channel.UNLIMITED)
        launch(Dispatchers.Unconfined) { with(handler) { Pointer(events).invoke() } }
        return events
    }

    private fun move(t: Long, from: Offset, to: Offset, wasDown: Boolean, down: Boolean) =
        PointerEvent(listOf(PointerInputChange(PointerId(0), t, to, down, from, wasDown)))

    @Test
    fun tapReachesTheMapAtTheContentPoint() = runBlocking {
        val map = SimulationController(4000, 4000) { top = 4.0; height = 1.0 }
        val sim = map.simulation
        ScopedLambda(13, sim, map.scope).invoke(IntSize(1000, 1000))
        val vm = models.create()
        map.leftPanel = AirspaceTapHandler(AtomicReference<Any?>(null), vm, w0.j_2.static_<Any?>(db.l_2 { pa.r_2.for_ }), 0)
        vm.missionEditing.value = true
        MissionStore.clearMission() // the plan is process-wide: an earlier test's (or vehicle's) items may be left in it
        val before = MissionStore.missionItems.value.size

        val taps = run(SimulationInputLambda(6, sim))
        val point = Offset(250f, 750f)
        taps.send(move(0, point, point, false, true))
        taps.send(move(60, point, point, true, false))
        assertEquals(before + 1, MissionStore.missionItems.value.size)
        val expected = MercatorUtil.worldToLatLng(250.0 / 4000, 750.0 / 4000)
        val added = MissionStore.missionItems.value.last()
        assertEquals((expected.goto_ as Double) * 1e7, added.x.toDouble(), 2.0)
        assertEquals((expected.this_ as Double) * 1e7, added.y.toDouble(), 2.0)

        // A press that moves past the touch slop is a drag, not a tap: nothing more is added.
        val from = Offset(600f, 600f)
        val away = Offset(640f, 600f)
        taps.send(move(100, from, from, false, true))
        taps.send(move(120, from, away, true, true))
        taps.send(move(140, away, away, true, false))
        assertEquals(before + 1, MissionStore.missionItems.value.size)
        coroutineContext[kotlinx.coroutines.Job]!!.children.forEach { it.cancel() }
        map.scope.cancel()
    }

    /** MapScreenKt's touch watch (PointerTaskHandler 1): a finger on the map marks it the user's and drops the app's focus in flight. */
    @Test
    fun touchTakesTheCameraFromTheAppsFocus() = runBlocking {
        val userMoved = java.util.concurrent.atomic.AtomicBoolean(false)
        val focusInFlight = AtomicReference<Any?>(Any())
        val touches = run(app.ui.components.PointerTaskHandler(userMoved, focusInFlight, Any(), 1))
        val point = Offset(300f, 300f)
        touches.send(move(0, point, point, false, true))
        assertEquals(true, userMoved.get())
        assertEquals(null, focusInFlight.get())
        touches.send(move(40, point, point, true, false))
        assertEquals(false, userMoved.get())
        coroutineContext[kotlinx.coroutines.Job]!!.children.forEach { it.cancel() }
    }
}
