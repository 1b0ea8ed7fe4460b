// Stand-in for Google Maps' GoogleMap: a plain map that draws nothing and holds its camera and the shapes
// and markers the app adds (as the objects it was given), telling camera listeners when the camera moves.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class GoogleMap(initial: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    fun interface OnCameraMoveListener {
        fun onCameraMove()
    }

    var cameraPosition: CameraPosition = initial
        private set
    val shapes = ArrayList<Any>()
    var mapType = 1
    private val moveListeners = ArrayList<OnCameraMoveListener>()

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.applyTo(cameraPosition)
        moveListeners.toList().forEach { it.onCameraMove() }
    }

    /** No animation is drawn: the camera lands at once. */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) {
        moveListeners.clear()
        if (listener != null) moveListeners.add(listener)
    }

    fun addPolyline(options: com.google.android.gms.maps.model.PolylineOptions) =
        add(com.google.android.gms.maps.model.Polyline(options, this))

    fun <T : Any> add(shape: T): T = shape.also { shapes.add(it) }

    fun remove(shape: Any) = shapes.remove(shape)

    fun clear() = shapes.clear()
}
