// Stand-in for maps-compose's CameraPositionState under the name the map code uses (a subclass of the one
// CameraPositionState stand-in): [mode] = cameraMoveStartedReason (no gestures arrive here).
package app.compose.lambdas

import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import mapstate.MapMode

open class MapStateHolder(position: CameraPosition) : CameraPositionState(position) {
    @JvmField
    val mode: w0.v0_2<MapMode> = w0.g1_2(MapMode.NO_MOVEMENT_YET)
}
