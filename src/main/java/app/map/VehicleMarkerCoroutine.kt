package app.map

import androidx.compose.runtime.MutableState
import app.tiles.SimulationController
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleColor
import app.data.DataSink
import kotlinx.coroutines.launch
import layers.FileIo
import paths.Lists

suspend fun vehicleMarkerCoroutine(
    scope: kotlinx.coroutines.CoroutineScope,
    activeIds: MutableSet<Int>,
    mapLayers: SimulationController,
    vehicleList: MutableState<List<Vehicle>>,
    ownVehicle: Vehicle,
    context: android.content.Context,
    pathStore: DataSink,
    flightStates: MutableState<*>
) {
    // Every layer from the last pass is removed first, so vehicles that left the list leave no
    // stale markers or paths.
    for (id in activeIds) {
        val markerKey = "drone-$id"
        FileIo.removeLayer(mapLayers, markerKey)
        Lists.removeLayer(mapLayers, "flightPath-$id")
    }
    activeIds.clear()

    // Identity check: the own vehicle is skipped even if another entry compares equal.
    val drones = vehicleList.value.filter { it !== ownVehicle }
    val count = drones.size

    for (i in 0 until count) {
        val drone = drones[i]
        val color = VehicleColor.INSTANCE.argbFor(drone.sysId)
        val bitmap = MapUiHelpers.createTintedDrawableBitmap(
            context,
            R.drawable.ic_compass_arrow,
            30,
            30,
            -1,
            8f,
            color.toInt()
        )
        // The next pass removes layers by these ids; a repeated sysId is kept once.
        activeIds.add(drone.sysId)
        val droneKey = "drone-${drone.sysId}"
        val pathKey = "flightPath-${drone.sysId}"
        val droneRef = drone
        // Marker and path are updated in separate coroutines, so neither waits for the other.
        scope.launch {
            updateMarker(droneRef, mapLayers, droneKey, bitmap)
        }
        scope.launch {
            updatePath(droneRef, mapLayers, pathKey, pathStore, color, flightStates)
        }
    }
}

class VehicleMarkerCoroutine(activeIds: MutableSet<Int>, mapLayers: SimulationController,
    vehicleList: MutableState<List<Vehicle>>, ownVehicle: Vehicle, context: android.content.Context,
    pathStore: DataSink, flightStates: MutableState<*>, completion: Any?) :
    LaunchedBlock({ vehicleMarkerCoroutine(this, activeIds, mapLayers, vehicleList, ownVehicle, context, pathStore, flightStates) })
