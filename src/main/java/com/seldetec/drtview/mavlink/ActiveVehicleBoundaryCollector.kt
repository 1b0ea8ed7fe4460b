/*
 * Runs the core's vehicle-switch boundary for each newly active vehicle, skipping it when the core
 * is stopped, when the value is null or retired, or when that sysId is already the active drone.
 */
package com.seldetec.drtview.mavlink

import com.seldetec.drtview.mavlink.vehicle.Vehicle
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveVehicleBoundaryCollector(
    private val core: MavlinkManagerCore
) : FlowCollector<Vehicle?> {
    override suspend fun emit(value: Vehicle?) {
        if (!core.running || value == null || value.isRetired) return
        if (MavlinkStore.droneSysId.value == value.sysId) return

        core.runVehicleSwitchBoundary(
            value.sysId,
            value.compId,
            "활성 전환(비 heartbeat)"
        )
    }
}
