/*
 * Moves the map camera onto the current search focus, animating over 400 ms to zoom 16, only when
 * a focus exists and following is enabled; otherwise it returns without moving.
 */
package app.map

import androidx.compose.runtime.MutableState
import app.compose.lambdas.MapStateHolder
import com.seldetec.drtview.data.geo.MapSearchStore
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

suspend fun focusCameraCoroutine(
    mapController: MapStateHolder,
    focusState: MutableState<MapSearchStore.Focus?>,
    followEnabled: MutableState<Boolean>
) {
    val focus = focusState.value ?: return
    if (followEnabled.value) {
        val target = LatLng(focus.hit.latitude, focus.hit.longitude)
        val anim = CameraUpdateFactory.newLatLngZoom(target, 16f)
        mapController.animate(anim, 400)
    }
}
