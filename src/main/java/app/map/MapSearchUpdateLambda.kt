package app.map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.seldetec.drtview.data.geo.MapSearchStore
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

/**
 * Moves the camera to [latLng] for map-search navigation.
 *
 * Nothing happens when [latLng] is null, [enabled] is false or [suppressed] is true.
 * When [force] is false the camera moves at once without animation. When [force] is true
 * the update is skipped while a [focus] is set, and otherwise runs as a 300 ms animation
 * only when at least 5 seconds have passed since [lastUpdateTime].
 */
class MapSearchUpdateLambda(
    private val latLng: LatLng?,
    private val force: Boolean,
    private val mapState: CameraPositionState,
    private val enabled: MutableState<Boolean>,
    private val suppressed: State<Boolean>,
    private val focus: MutableState<MapSearchStore.Focus?>,
    private val lastUpdateTime: MutableState<Long>,
) {
    suspend operator fun invoke() {
        val target = latLng ?: return
        if (!enabled.value || suppressed.value) return
        // A set focus blocks only forced updates. Non-forced updates still move the camera.
        if (focus.value != null && force) return

        if (force) {
            // Throttle: skip animation if < 5000 ms since last update
            val elapsed = System.currentTimeMillis() - lastUpdateTime.value
            if (elapsed >= 5000L) {
                mapState.animate(CameraUpdateFactory.newLatLng(target), 300)
            }
        } else {
            // Move without animation
            mapState.move(CameraUpdateFactory.newLatLng(target))
        }
    }
}
