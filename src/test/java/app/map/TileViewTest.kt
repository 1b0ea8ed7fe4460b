package app.map

import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.IntSize
import app.lambdas.PointerInputLambda
import app.settings2.settled
import app.tiles.SimulationController
import j2.LayoutNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The tile view as MapScreenKt composes it (StreamViewKt.mapUi -> WindowHelper.renderAnchored). Fling (job 31): it holds
 * the pan gesture with the spline fling decay the composition remembers (ScrollDefaults, DelegatingAdapter kind 8): a
 * drag let go at speed carries the map on past where the finger stopped, in the drag's direction. Markers (job 31): a
 * marker put into the map's marker state is composed in the view's marker layer (WindowHelper.renderContent).
 */
@RunWith(RobolectricTestRunner::class)
class TileViewTest {
    private fun move(t: Long, from: Offset, to: Offset, wasDown: Boolean, down: Boolean) =
        PointerEvent(listOf(PointerInputChange(PointerId(0), t, to, down, from, wasDown)))

    /** The values the tile view's modifiers hold (the gesture handlers and the size callback WindowHelper installs). */
    private fun held(view: ComposeView): List<Any?> = LayoutNode.all(view.composer)
        .flatMap { it.modifier.elements() }.filterIsInstance<k1.Element>().flatMap { it.values.toList() }

    @Test
    fun releasedDragFlingsTheMapOn() = runBlocking {
        val map = SimulationController(4000, 4000) { top = 4.0; height = 1.0 }
        val sim = map.simulation
        val view = ComposeView(RuntimeEnvironment.getApplication())
        view.setContent { c: Any?, _: Any? -> app.ui2.StreamViewKt.mapUi(k1.h_2.for_, map, null, c as w0.i_2, 0) }
        view.createComposition()
        // Laid out at 1000 x 1000 px (the size callback gives the map its scope), then moved into the middle.
        (held(view).first { it is app.callbacks.ScopedLambda } as app.callbacks.ScopedLambda).invoke(IntSize(1000, 1000))
        sim.updatePositions(1000.0, 1000.0)
        val pan = held(view).first { it is PointerInputLambda && it.kind == 3 } as PointerInputEventHandler

        val events = Channel<PointerEvent>(Channel.UNLIMITED)
        val gesture = launch(Dispatchers.Unconfined) { with(pan) { Pointer(events).invoke() } }
        // The finger goes 80 px left in 40 ms (2000 px/s) and lets go.
        events.send(move(0, Offset(600f, 500f), Offset(600f, 500f), false, true))
        events.send(move(20, Offset(600f, 500f), Offset(560f, 500f), true, true))
        events.send(move(40, Offset(560f, 500f), Offset(520f, 500f), true, true))
        events.send(move(50, Offset(520f, 500f), Offset(520f, 500f), true, false))
        shadowOf(Looper.getMainLooper()).idle()
        // The content followed the finger by 80 px and flew on beyond it; it did not move across.
        assertTrue("x ${sim.offsetX.doubleValue}", sim.offsetX.doubleValue > 1080.0 + 100.0)
        assertEquals(1000.0, sim.offsetY.doubleValue, 0.5)
        gesture.cancel()
        map.scope.cancel()
    }

    @Test
    fun markersOfTheMapStateAreComposedInTheTileView() {
        val map = SimulationController(65536, 65536) {}
        val view = ComposeView(RuntimeEnvironment.getApplication())
        view.setContent { c: Any?, _: Any? -> app.ui2.StreamViewKt.mapUi(k1.h_2.for_, map, null, c as w0.i_2, 0) }
        view.createComposition()
        var shown = 0
        layers.FileIo.addLayer(map, "vehicle_7", 0.25, 0.75, 0L, 1f, { shown++ }, 0)
        assertTrue(settled { held(view).any { it is ui.marker.MarkerData && it.name == "vehicle_7" } && shown > 0 })
        map.scope.cancel()
    }
}
