/*
 * Draws every vehicle other than the own one on the map, each with a tinted arrow marker that
 * follows its position and heading and a flight path layer. vehicleMarkerCoroutine first removes
 * the layers of the ids left in activeIds by the previous run. It then refills activeIds and
 * launches two collectors per drone in the given scope, so they stop when that scope is cancelled.
 * activeIds is the state carried between runs, so the same set must be passed each time for stale
 * layers to be removed.
 */
package app.map

import androidx.compose.runtime.MutableState
import app.tiles.SimulationController
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleColor
import app.data.DataSink
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.asImageBitmap
import app.ui.components.PeakSelectionCollector
import mapui.latLngToWorld
import layers.FileIo
import paths.Lists

suspend fun vehicleMarkerCoroutine(
    scope: kotlinx.coroutines.CoroutineScope,
    activeIds: MutableSet<Int>,
    mapLayers: SimulationController,
    vehicleList: MutableState<List<Vehicle>>,
    ownVehicle: Vehicle?,
    context: android.content.Context,
    pathStore: DataSink,
    flightStates: MutableState<*>
) {
    // Both the marker and the path of every previous id are removed, so vehicles that have left
    // the list lose their layers.
    for (id in activeIds) {
        val markerKey = "drone-$id"
        FileIo.removeLayer(mapLayers, markerKey)
        Lists.removeLayer(mapLayers, "flightPath-$id")
    }
    activeIds.clear()

    // The comparison is by identity, so only that exact ownVehicle object is excluded; a null
    // ownVehicle excludes nothing.
    val drones = vehicleList.value.filter { it !== ownVehicle }
    val count = drones.size

    for (i in 0 until count) {
        val drone = drones[i]
        // The colour is keyed by sysId and is shared by the arrow tint and the path.
        val color = VehicleColor.INSTANCE.argbFor(drone.sysId)
        // The bitmap is built once per drone per run and captured by that drone's marker content.
        val bitmap = MapUiHelpers.createTintedDrawableBitmap(
            context,
            R.drawable.ic_compass_arrow,
            30,
            30,
            -1,
            8f,
            color.toInt()
        )
        // The id is recorded before the collectors start so that the next run can remove these
        // layers. Two drones with the same sysId would share layer keys.
        activeIds.add(drone.sysId)
        val droneKey = "drone-${drone.sysId}"
        val pathKey = "flightPath-${drone.sysId}"
        val droneRef = drone
        // The marker and path collectors run independently, each until the scope is cancelled.
        scope.launch {
            updateMarker(droneRef, mapLayers, droneKey, bitmap)
        }
        scope.launch {
            updatePath(droneRef, mapLayers, pathKey, pathStore, color, flightStates)
        }
    }
}

/**
 * Keeps the marker [key] of [drone] (the tinted arrow [bitmap], centred on the point and turned to the heading) at the
 * drone's position while the effect runs; a drone with no position yet (0, 0) has no marker.
 */
private suspend fun updateMarker(drone: Vehicle, mapLayers: SimulationController, key: String, bitmap: android.graphics.Bitmap?) {
    snapshotFlow { drone.latitude.doubleValue to drone.longitude.doubleValue }.collect { (lat, lng) ->
        if (lat == 0.0 && lng == 0.0) {
            FileIo.removeLayer(mapLayers, key)
        } else {
            val (x, y) = latLngToWorld(lat, lng)
            if (mapLayers.stateHolder.containsName(key)) {
                FileIo.updateLayer(mapLayers, key, x, y)
            } else {
                // The anchor packs -0.5 into both halves, centring the arrow on the point, unlike
                // the search pin's bottom anchor.
                val centred = ((-0.5f).toRawBits().toLong() shl 32) or ((-0.5f).toRawBits().toLong() and 0xffffffffL)
                FileIo.addLayer(mapLayers, key, x, y, centred, 1f, {
                    if (bitmap != null) {
                        // Heading is read inside the composed image rather than in the flow key,
                        // so a turn recomposes the image without re-adding the layer.
                        Image(bitmap.asImageBitmap(), key, Modifier.rotate(drone.heading.intValue.toFloat()))
                    }
                }, 2000)
            }
        }
    }
}

/**
 * Draws [drone]'s track as the map path [key] in its colour each time it grows, and takes it off while [hidden] (the
 * mission plan panel) is open: the same collector as the active vehicle's path (FlightPathRenderer).
 */
private suspend fun updatePath(drone: Vehicle, mapLayers: SimulationController, key: String, density: DataSink,
    color: Long, hidden: MutableState<*>) {
    @Suppress("UNCHECKED_CAST")
    snapshotFlow { drone.flightPath.value }
        .collect(PeakSelectionCollector(mapLayers, key, density as app.unit.DataSink, color,
            hidden as app.compose2.MutableState<Any?>))
}

/**
 * The LaunchedBlock receiver is passed as the scope, so the per-drone collectors are children of
 * this block and end with it.
 */
class VehicleMarkerCoroutine(activeIds: MutableSet<Int>, mapLayers: SimulationController, vehicleList: w0.v0_2<*>,
    ownVehicle: Vehicle?, context: android.content.Context, pathStore: g3.v_2, flightStates: w0.v0_2<*>, completion: Any?) :
    LaunchedBlock({
        @Suppress("UNCHECKED_CAST")
        vehicleMarkerCoroutine(this, activeIds, mapLayers, vehicleList as MutableState<List<Vehicle>>, ownVehicle, context,
            pathStore as DataSink, flightStates as MutableState<*>)
    })
