/*
 * Saves a map position, waits for the settings flow to report it, then runs the restore lambda
 * against a GoogleMap bound to a CameraPositionState. The map must end at the saved target and
 * zoom, with tilt and bearing reset to 0.
 */
package app.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.seldetec.drtview.data.SettingsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The map's camera restore (RestoreCameraPositionLambda): the last saved map position moves the bound map, flat and north-up. */
@RunWith(RobolectricTestRunner::class)
class RestoreCameraTest {
    @Test
    fun savedPositionMovesTheBoundMapFlatAndNorthUp() = runBlocking {
        SettingsStore.init(RuntimeEnvironment.getApplication())
        SettingsStore.setLastMapState(37.5, 127.25, 12f)
        val end = System.currentTimeMillis() + 10_000
        // The save becomes visible asynchronously, so the flow is polled every 20 ms for up to 10
        // s. On timeout the loop just ends and the assertion below fails.
        while (SettingsStore.lastMapZoomFlow.first() != 12f && System.currentTimeMillis() < end) Thread.sleep(20)

        // Starts with a tilt of 30 and a bearing of 90, so resetting both to 0 can be seen.
        val map = GoogleMap(CameraPosition(LatLng(1.0, 2.0), 5f, 30f, 90f))
        val state = CameraPositionState(map.cameraPosition).apply { this.map = map }
        RestoreCameraPositionLambda(state).invoke()

        assertEquals(CameraPosition(LatLng(37.5, 127.25), 12f, 0f, 0f), map.cameraPosition)
    }
}
