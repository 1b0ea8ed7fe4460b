// Stand-in for Google Maps' CameraUpdate: a camera move carried in an IObjectWrapper; the moves made by
// CameraUpdateFactory are applied by the plain map (GoogleMap / CameraPositionState).
package com.google.android.gms.maps

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.CameraPosition

class CameraUpdate(val wrapper: IObjectWrapper?) {
    /** The camera after this move from [from]; an update from elsewhere leaves it unchanged. */
    fun applyTo(from: CameraPosition): CameraPosition =
        ObjectWrapper.unwrap<(CameraPosition) -> CameraPosition>(wrapper)?.invoke(from) ?: from
}
