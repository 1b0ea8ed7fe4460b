package app.map

import com.seldetec.drtview.data.SettingsStore
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.flow.first

/**
 * Restores the last persisted camera position onto the map.
 *
 * Reads the last map latitude/longitude/zoom from [SettingsStore], builds a [CameraPosition]
 * and assigns it to [mapState], which moves the bound map or keeps the position until a
 * map is bound.
 */
class RestoreCameraPositionLambda(
    private val mapState: CameraPositionState,
) {
    /**
     * Each first() suspends until its flow emits and throws NoSuchElementException if that flow
     * completes without a value.
     */
    suspend operator fun invoke() {
        val lat  = SettingsStore.lastMapLatitudeFlow.first()
        val lng  = SettingsStore.lastMapLongitudeFlow.first()
        val zoom = SettingsStore.lastMapZoomFlow.first().toFloat()
        // Tilt and bearing are both fixed at 0, so a restored view is flat and north-up whatever
        // it was when saved.
        val cameraPosition = CameraPosition(LatLng(lat, lng), zoom, 0f, 0f)
        mapState.position = cameraPosition
    }
}
