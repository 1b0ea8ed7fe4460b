package com.seldetec.drtview.mavlink.vehicle

/** Vehicle mission sequence number to local plan index; -1 where an item has no local counterpart. */
typealias MissionSyncMap = IntArray

/** A mission item as the vehicle holds it: the plan's own [com.seldetec.drtview.mavlink.mission.MissionItem]. */
typealias MavMissionItem = com.seldetec.drtview.mavlink.mission.MissionItem

/** DShot configuration of one output: its function and whether telemetry is on. */
data class DshotOutCfg(val output: Int, val function: Int, val telemetry: Boolean)

/** One rotor row of the actuator geometry: position (m, body frame) and spin. */
data class ActuatorConfiguration(val index: Int, val px: Float, val py: Float, val pz: Float, val ccw: Boolean)
