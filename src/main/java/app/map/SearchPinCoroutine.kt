/*
 * Keeps the single "search_pin" layer in step with the search focus and, while following, pans the
 * view onto it. A null focus removes the pin. A focus with following off leaves both the layers
 * and the view untouched. The SearchPinCoroutine class wraps the function in a LaunchedBlock and
 * casts its untyped state arguments back to their typed forms.
 */
package app.map

import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import app.tiles.SimulationController
import com.seldetec.drtview.data.geo.MapSearchStore
import java.util.concurrent.atomic.AtomicReference
import layers.FileIo
import app.drawing2.TransformUtil
import mapui.latLngToWorld

suspend fun searchPinCoroutine(
    mapLayers: SimulationController,
    pinRef: AtomicReference<Unit?>,
    zoom: Double,
    focusState: MutableState<MapSearchStore.Focus?>,
    followEnabled: MutableState<Boolean>
) {
    val focus = focusState.value
    val pinKey = "search_pin"
    if (focus != null) {
        if (followEnabled.value) {
            val world = latLngToWorld(focus.hit.latitude, focus.hit.longitude)
            val worldX = world.first.toDouble()
            val worldY = world.second.toDouble()
            // An existing pin is moved rather than added again, so there is never more than one
            // layer with this name.
            if (mapLayers.stateHolder.containsName(pinKey)) {
                FileIo.updateLayer(mapLayers, pinKey, worldX, worldY)
            } else {
                val pinSize = 6f
                FileIo.addLayer(
                    mapLayers,
                    pinKey,
                    worldX,
                    worldY,
                    // Two floats packed into one Long: -0.5 in the high bits, -1.0 in the low bits
                    ((-0.5f).toRawBits().toLong() shl 32) or ((-1.0f).toRawBits().toLong() and 0xffffffffL),
                    pinSize,
                    MapBitmapCache.EMPTY_DRAWABLE,
                    2000
                )
            }
            // The pin reference is cleared each time the pin is placed or moved.
            pinRef.set(null as Unit?)
            // The target pixel comes from the fixed focus zoom of 16.0 together with the current
            // zoom, and the view animates to it over 400 ms.
            val targetPixel = MercatorUtil.worldToPixel(16.0, zoom)
            val transform = tween<Float>(durationMillis = 400)
            TransformUtil.transformAnimatedDefault(mapLayers, worldX, worldY, targetPixel, transform)
        }
    } else {
        // Removing on a null focus takes the pin off the map once the search is dismissed.
        FileIo.removeLayer(mapLayers, pinKey)
    }
}

class SearchPinCoroutine(mapLayers: SimulationController, pinRef: AtomicReference<*>, zoom: Double,
    focusState: w0.v0_2<*>, followEnabled: w0.v0_2<*>, completion: Any?) :
    LaunchedBlock({
        @Suppress("UNCHECKED_CAST")
        searchPinCoroutine(mapLayers, pinRef as AtomicReference<Unit?>, zoom,
            focusState as MutableState<MapSearchStore.Focus?>, followEnabled as MutableState<Boolean>)
    })
