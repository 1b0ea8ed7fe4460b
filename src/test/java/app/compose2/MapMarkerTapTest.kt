package app.compose2

import android.os.Looper
import androidx.compose.ui.geometry.Offset
import app.compat.ParamHolder
import app.core.Point2
import app.gesture.GestureType
import app.mapping.DelayEvent
import app.ui.ScreenContentLambda
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.overlay.Alignment
import ui.overlay.Anchor
import ui.overlay.LayoutNode

/**
 * Tile-map markers (job 23's marker tap): markers added to the map's marker state (ChangeList kind 4) reach the
 * renderer's list (ParamHolder kind 3, through MultiCollector 8); a tap on overlapping markers goes to the one on top
 * (highest zIndex), whose vehicle becomes the active one; a removed marker takes no taps.
 */
@RunWith(RobolectricTestRunner::class)
class MapMarkerTapTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @After
    fun tearDown() {
        scope.cancel()
        VehicleManager.clear()
    }

    private fun marker(name: String, zIndex: Float) =
        LayoutNode(name, 0.5, 0.5, Offset(-0.5f, -0.5f), Offset.Zero, zIndex, true, Offset(1f, 1f), Offset.Zero,
            Alignment.DEFAULT, Anchor.DEFAULT) {}

    @Test
    fun tapGoesToTheTopMarkerAndSelectsItsVehicle() {
        VehicleManager.onVehicleHeartbeat(1, 1, System.currentTimeMillis())
        VehicleManager.onVehicleHeartbeat(7, 1, System.currentTimeMillis())
        val holder = ParamHolder(3)
        val markers = ChangeList(scope, holder)
        val pendingTap = AtomicReference<Any?>("pending")
        markers.handler = ScreenContentLambda(pendingTap, null, null, null, 4)
        val pin = marker("search_pin", 1f)
        val drone = marker("drone-7", 2f)
        markers.add(pin)
        markers.add(drone)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(pin, drone), holder.items.toList())

        // Where the renderer placed them: both centred at (100, 100), 40 x 40 px.
        for (m in listOf(pin, drone)) {
            m.positionState.value = Point2(100.0, 100.0)
            m.sizeState.value = DelayEvent.of(40f, 40f)
        }
        assertTrue(markers.pickAt(115, 85, GestureType.Click))
        assertEquals(7, VehicleManager.activeVehicleState.value!!.sysId)
        assertEquals(null, pendingTap.get())

        assertTrue(markers.remove("drone-7"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(pin), holder.items.toList())
        VehicleManager.userSelectVehicle(1)
        assertTrue(markers.pickAt(115, 85, GestureType.Click))
        assertEquals(1, VehicleManager.activeVehicleState.value!!.sysId)
        assertEquals(false, markers.pickAt(130, 100, GestureType.Click))
    }
}
