// Stand-in for maps-compose's CameraPositionState: the camera of a plain map. Moves apply at once to the
// bound GoogleMap (or to the held position while none is bound); an animation lands after its duration.
package com.google.maps.android.compose

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.delay

open class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    private var held = position
    var isMoving = false
        private set

    /** The map this state drives; binding moves the map to the held camera. */
    var map: GoogleMap? = null
        set(value) {
            field = value
            value?.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(held))
        }

    var position: CameraPosition
        get() = map?.cameraPosition ?: held
        set(value) {
            held = value
            map?.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(value))
        }

    fun move(update: CameraUpdate) {
        position = update.applyTo(position)
    }

    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
        isMoving = true
        try {
            if (durationMs != Int.MAX_VALUE && durationMs > 0) delay(durationMs.toLong())
            move(update)
        } finally {
            isMoving = false
        }
    }
}
