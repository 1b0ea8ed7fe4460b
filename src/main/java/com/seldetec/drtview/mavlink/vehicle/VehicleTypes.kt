package com.seldetec.drtview.mavlink.vehicle

/** Vehicle mission sequence number to local plan index; -1 where an item has no local counterpart. */
typealias MissionSyncMap = IntArray

/** One mission item as the vehicle holds it (MISSION_ITEM_INT fields). */
data class MavMissionItem(
    val seq: Int,
    val frame: Int,
    val command: Int,
    val param1: Float,
    val param2: Float,
    val param3: Float,
    val param4: Float,
    val x: Int,
    val y: Int,
    val z: Float,
    val autocontinue: Boolean,
)

/** DShot configuration of one output: its function and whether telemetry is on. */
data class DshotOutCfg(val output: Int, val function: Int, val telemetry: Boolean)

/** One rotor row of the actuator geometry: position (m, body frame) and spin. */
data class ActuatorConfiguration(val index: Int, val px: Float, val py: Float, val pz: Float, val ccw: Boolean)
