package com.seldetec.drtview.mavlink

import app.telemetry2.ObstacleAlerts
import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_obstacle_distance
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Ingest for MAVLink `OBSTACLE_DISTANCE` frames: feeds the [MavlinkStore] obstacle data and the
 * [ObstacleAlerts] rule.
 *
 * Delegates source arbitration to [ObstacleSourceSelector]; when no accepted frame arrives before
 * the selector's expiry, the obstacle data is cleared.
 */
internal object ObstacleDistanceIngest {

    /**
     * Floor handed to the selector when it computes the expiry wait.
     */
    private const val MIN_EXPIRY_MS = 3_000L
    private val selector = ObstacleSourceSelector()
    private var expiryJob: Job? = null

    @Synchronized
    private fun rearmExpiry(scope: CoroutineScope) {
        // Only the latest accepted frame's timer stays live, so each accepted frame pushes the
        // expiry back.
        expiryJob?.cancel()
        val waitMs = selector.expiryMs(MIN_EXPIRY_MS)
        expiryJob = scope.launch {
            delay(waitMs)
            selector.reset()
            // 360 zero distances fall outside 1..65529, so the store reads as having no measured
            // data. The alert rule is not reset here.
            MavlinkStore.updateObstacleData(ShortArray(360).map { it.toInt() }, 10f, 0f, 0f, 10f)
        }
    }

    fun handle(packet: MAVLinkPacket, vehicle: Vehicle?, scope: CoroutineScope) {
        // Accept only frames from this vehicle, or from a sysid no known vehicle uses.
        val senderVehicle = VehicleManager.getBySysId(packet.sysid)
        // A frame from a known vehicle is also dropped when vehicle is null.
        if (senderVehicle != null && senderVehicle !== vehicle) return

        val msg = msg_obstacle_distance(packet) // decode raw frame

        // Distances are uint16; only measured 1..65529 count as "data".
        val dist = msg.distances.map { it.toInt() and 0xFFFF }
        val hasData = dist.any { it in 1..65529 }

        // Azimuth step: prefer the float `increment_f`; fall back to the legacy `increment`;
        // otherwise derive from the received count (360° / n).
        val stepDeg = when {
            msg.increment_f > 0f -> msg.increment_f
            msg.increment > 0 -> msg.increment.toFloat()
            // For example, 72 entries give 5°.
            dist.isNotEmpty() -> 360f / dist.size
            else -> 5f
        }

        val now = System.currentTimeMillis()
        // A rejected frame neither updates the store nor rearms the expiry.
        if (!selector.accept(packet.sysid, packet.compid, hasData, stepDeg, now)) return
        // Mark that this vehicle has delivered measured obstacle data.
        if (hasData) vehicle?.obstacleDataSeen?.value = true

        // Always forward to MavlinkStore, even frames without measured data.
        MavlinkStore.updateObstacleData(
            dist, stepDeg, msg.angle_offset, 0f, msg.max_distance / 100f,
        )

        // Feed the alert rule, serialized on ObstacleAlerts.
        synchronized(ObstacleAlerts) {
            val field = ObstacleField.from(
                distancesCm = dist,
                incrementDeg = stepDeg,
                angleOffsetDeg = msg.angle_offset,
                maxMeters = msg.max_distance / 100f,
                cpDist = MavlinkStore.cpDist.value,
                edgeOffsets = MavlinkStore.cpEdge.value,
            )
            val alert = ObstacleAlerts.defaultRule.onSample(
                timeMs = now,
                field = field,
                armed = MavlinkStore.isArmed.value,
                cpActive = MavlinkStore.cpState.value != CpState.OFF,
            )
            if (alert != null) ObstacleAlerts.mutableAlerts.tryEmit(alert)
        }
        // Rearmed outside the ObstacleAlerts lock, under this object's own lock.
        rearmExpiry(scope)
    }

    /**
     * Stored obstacle data and the alert rule are left unchanged.
     */
    @Synchronized
    fun reset() {
        expiryJob?.cancel()
        expiryJob = null
        selector.reset()
    }
}
