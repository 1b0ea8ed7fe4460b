/*
 * Four Robolectric tests that each build a SimulationController, launch one map coroutine on the
 * controller's own scope and then poll with settled until the map's marker state, paths or
 * overlays show the expected result. The coroutines receive their inputs as Compose states or
 * plain arguments, so each test sets those states before launching. Marker positions are checked
 * against latLngToWorld to within 1e-9. Every test cancels the controller's scope in finally, so a
 * failed assertion still stops the launched coroutine.
 */
package app.map

import androidx.compose.runtime.mutableStateOf
import app.imageloader.Layer
import app.mapview.MapInitializer
import app.tiles.Simulation
import audiofocus.CloseSuppressor
import com.seldetec.drtview.data.AirspaceManager
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import ui.callout.CalloutData
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import app.settings2.settled
import app.tiles.SimulationController
import com.seldetec.drtview.data.geo.AddressHit
import com.seldetec.drtview.data.geo.MapSearchStore
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mapui.latLngToWorld
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Tile map markers (job 27, address search): picking a search hit puts the search pin into the map's marker state at
 * the hit's place (the pin coroutine MapScreenKt runs on every focus change), and clearing the search takes it off;
 * every other vehicle of the link gets its arrow marker and its track on the map (job 30, several vehicles); a tapped
 * airspace's callout shows above the map for four seconds (job 27, map tap); the label layer shows up to zoom 18.5 and
 * fades out past it (job 3, map labels).
 */
@RunWith(RobolectricTestRunner::class)
class MapMarkersTest {
    @Test
    fun pickedSearchHitIsPinnedOnTheMapAndClearedWithTheSearch() {
        val map = SimulationController(65536, 65536) {}
        try {
            val focus = mutableStateOf<MapSearchStore.Focus?>(null)
            val follow = mutableStateOf(true)
            MapSearchStore.select(AddressHit("City Hall", "", 37.5663, 126.9779))
            // The pin coroutine reads the focus from the state it is given, not from the store, so
            // the store's focus is copied in after each select and each clear.
            focus.value = MapSearchStore.focus.value
            map.scope.launch { searchPinCoroutine(map, AtomicReference(null), 1.0, focus, follow) }
            // settled polls, because the coroutine launched on the map's scope need not have run
            // before the assertion.
            assertTrue(settled { map.stateHolder.containsName("search_pin") })
            val pin = map.stateHolder.findByName("search_pin")!!
            // The pin must sit exactly on the world point of the hit's latitude and longitude.
            val (x, y) = latLngToWorld(37.5663, 126.9779)
            assertEquals(x, pin.offsetX.doubleValue(), 1e-9)
            assertEquals(y, pin.offsetY.doubleValue(), 1e-9)

            MapSearchStore.clear()
            focus.value = MapSearchStore.focus.value
            // A second pass, this time with the cleared focus, must take the pin out of the marker
            // state.
            map.scope.launch { searchPinCoroutine(map, AtomicReference(null), 1.0, focus, follow) }
            assertTrue(settled { !map.stateHolder.containsName("search_pin") })
        } finally {
            map.scope.cancel()
        }
    }

    @Test
    fun otherVehiclesGetMarkerAndTrackButNotTheActiveOne() {
        val map = SimulationController(65536, 65536) {}
        try {
            // The names checked below are built from the vehicle's first constructor argument:
            // "drone-2" and "flightPath-2" belong to the vehicle with 2.
            val own = Vehicle(1, 1)
            val other = Vehicle(2, 1)
            other.latitude.doubleValue = 37.5
            other.longitude.doubleValue = 127.0
            // A two-point track, so the other vehicle has a path to draw.
            other.flightPath.value = listOf(37.5 to 127.0, 37.501 to 127.001)
            val vehicles = mutableStateOf(listOf(own, other))
            val context = RuntimeEnvironment.getApplication()
            map.scope.launch {
                vehicleMarkerCoroutine(this, LinkedHashSet(), map, vehicles, own, context, g3.Density(1f, 1f),
                    mutableStateOf(false))
            }
            assertTrue(settled { map.stateHolder.containsName("drone-2") && map.clock.has("flightPath-2") })
            // The vehicle passed as the active one is in the list but gets no marker.
            assertFalse(map.stateHolder.containsName("drone-1"))
            val (x, _) = latLngToWorld(37.5, 127.0)
            assertEquals(x, map.stateHolder.findByName("drone-2")!!.offsetX.doubleValue(), 1e-9)
        } finally {
            map.scope.cancel()
        }
    }

    @Test
    fun airspaceCalloutShowsForFourSeconds() {
        val map = SimulationController(65536, 65536) {}
        try {
            val info = AirspaceManager.AirspaceInfo("R-75", AirspaceManager.AirspaceType.RESTRICTED, emptyList())
            // A callout with id 7 at (0.4, 0.6) becomes the overlay keyed "airspace_callout_7".
            val holder = mutableStateOf<AirspaceCallout?>(AirspaceCallout(info, 0.4, 0.6, 7L))
            map.scope.launch { airspaceCalloutCoroutine(map, g3.Density(2f, 1f), holder) }
            assertTrue(settled { map.commandQueue.overlays.containsKey("airspace_callout_7") })
            val callout = map.commandQueue.overlays["airspace_callout_7"] as CalloutData
            assertEquals(0.4, callout.markerData.offsetX.doubleValue(), 1e-9)
            // Advances the main looper's clock by four seconds, so the callout's timeout can run
            // without waiting in real time.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
            // Once the callout expires, the overlay is removed and the holder is cleared.
            assertTrue(settled { map.commandQueue.overlays.isEmpty() && holder.value == null })
        } finally {
            map.scope.cancel()
        }
    }

    @Test
    fun labelLayerShowsUpToZoom18AndAHalf() {
        val base = 2.0
        // 2^18 tiles of 256 px each: 262144 × 256 = 67108864 px per side.
        val size = (1 shl 18) * 256
        val map = SimulationController(size, size,
            MapInitializer(0.5, 0.5, MercatorUtil.worldToPixel(17.0, base), MercatorUtil.worldToPixel(21.0, base), 1))
        try {
            val labels = CloseSuppressor.addTileLayer(map, tiles.TileSource())
            // single throws unless exactly one layer carries the id that addTileLayer returned.
            val alpha = { (map.sink.layers.value.single { it.id == labels } as Layer).alpha }
            // The coroutine gets the label layer's id through the state and sets that layer's
            // alpha from the scale.
            map.scope.launch { searchQueryCoroutine(mutableStateOf<String?>(labels), map, base) }
            Simulation.applyScale(map.simulation, MercatorUtil.worldToPixel(19.0, base))
            // At zoom 19, past 18.5, alpha must reach exactly 0, so settled waits for any fade to
            // finish.
            assertTrue(settled { alpha() == 0f })
            Simulation.applyScale(map.simulation, MercatorUtil.worldToPixel(18.4, base))
            // Back at zoom 18.4, the layer returns to full alpha, 1.
            assertTrue(settled { alpha() == 1f })
        } finally {
            map.scope.cancel()
        }
    }
}
