package app.map

import android.graphics.Bitmap
import androidx.compose.runtime.currentComposer
import app.tiles.SimulationController
import layers.FileIo
import mapui.latLngToWorld

/**
 * MapScreenKt's home-marker effect (keyed on whether there is a home and on its coordinates): while the vehicle has a
 * home, the marker "home" (the home icon [bitmap], MapScreenKt.drawBitmapOverlay, centred on the point) stands there,
 * moved when the home moves; with no home it is taken off the map.
 */
suspend fun homeMarkerCoroutine(hasHome: Boolean, bitmap: Bitmap, mapLayers: SimulationController, homeLatitude: Double,
    homeLongitude: Double) {
    val key = "home"
    if (!hasHome) {
        FileIo.removeLayer(mapLayers, key)
        return
    }
    val (x, y) = latLngToWorld(homeLatitude, homeLongitude)
    if (mapLayers.stateHolder.containsName(key)) {
        FileIo.updateLayer(mapLayers, key, x, y)
    } else {
        val centred = ((-0.5f).toRawBits().toLong() shl 32) or ((-0.5f).toRawBits().toLong() and 0xffffffffL)
        FileIo.addLayer(mapLayers, key, x, y, centred, 0f, {
            MapScreenKt.drawBitmapOverlay(bitmap, 1f, 0f, currentComposer as w0.i_2, 0, 6)
        }, 2000)
    }
}

/** The class form MapScreenKt builds (an R8 lambda group's constructor: kind 0 is the home marker, the only kind built). */
class HomeMarkerCoroutine(hasHome: Boolean, bitmap: Bitmap, mapLayers: SimulationController, homeLatitude: w0.s2_2<*>,
    homeLongitude: w0.s2_2<*>, completion: Any?, kind: Int) :
    LaunchedBlock({
        homeMarkerCoroutine(hasHome, bitmap, mapLayers, (homeLatitude.value as Number).toDouble(),
            (homeLongitude.value as Number).toDouble())
    })
