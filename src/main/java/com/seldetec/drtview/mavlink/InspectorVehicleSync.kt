/*
 * Keeps the inspector's registered sysId set in step with every vehicle-list emission, and
 * suspends for as long as that flow runs.
 */
package com.seldetec.drtview.mavlink

import com.seldetec.drtview.mavlink.inspector.MavlinkInspector
import com.seldetec.drtview.mavlink.vehicle.VehicleManager

suspend fun syncInspectorWithVehicles() {
    VehicleManager.vehiclesFlow.collect { vehicles ->
        MavlinkInspector.syncRegisteredVehicles(vehicles.map { it.sysId }.toSet())
    }
}
