// Stand-in for Google Maps' CameraUpdateFactory: camera moves the plain map applies.
package com.google.android.gms.maps

import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/**
 * Works uninitialised in this stub, unlike the Maps SDK, which throws until initialised.
 */
object CameraUpdateFactory {
    private fun move(change: (CameraPosition) -> CameraPosition) = CameraUpdate(ObjectWrapper(change))

    @JvmStatic
    fun newLatLng(latLng: LatLng): CameraUpdate = move { CameraPosition(latLng, it.zoom, it.tilt, it.bearing) }

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = move { CameraPosition(latLng, zoom, it.tilt, it.bearing) }

    @JvmStatic
    fun newCameraPosition(position: CameraPosition): CameraUpdate = move { position }

    @JvmStatic
    fun zoomTo(zoom: Float): CameraUpdate = move { CameraPosition(it.target, zoom, it.tilt, it.bearing) }
}
