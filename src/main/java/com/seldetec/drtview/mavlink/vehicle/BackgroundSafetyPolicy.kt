package com.seldetec.drtview.mavlink.vehicle

/**
 * Safety watch of one vehicle that is not the active one: from its samples (armed, flight mode, battery
 * percent) it tells what to announce, by the same rules as the active vehicle's monitors: an arm or disarm,
 * a change into a failsafe mode (Land, Loiter, RTL) while armed, and the battery falling to 30 % (low) or
 * 15 % (critical) while armed, each stage once until the battery is back above 40 %. Samples taken while the
 * vehicle is active only update the state, so a vehicle that goes to the background is not announced anew.
 */
class BackgroundSafetyPolicy(private val sysId: Int) {

    sealed class Alert {
        data class Armed(val sysId: Int, val armed: Boolean) : Alert()
        data class Failsafe(val sysId: Int, val mode: String) : Alert()
        data class BatteryLow(val sysId: Int, val percent: Int) : Alert()
        data class BatteryCritical(val sysId: Int, val percent: Int) : Alert()
    }

    private var lastArmed: Boolean? = null
    private var lastMode: String? = null
    // 0 none, 1 low, 2 critical.
    private var batteryStage = 0

    fun onSample(background: Boolean, armed: Boolean, flightMode: String, batteryPercent: Int): List<Alert> {
        val alerts = ArrayList<Alert>()
        val previousArmed = lastArmed
        if (previousArmed != null && previousArmed != armed) alerts.add(Alert.Armed(sysId, armed))
        val previousMode = lastMode
        if (armed && previousMode != null && previousMode != flightMode && flightMode in FAILSAFE_MODES) {
            alerts.add(Alert.Failsafe(sysId, flightMode))
        }
        // As AlertMonitor stages the active vehicle: a worse stage is taken at once, above 40 % it clears, a
        // reading outside 0..100 keeps the stage, and a disarmed vehicle has none.
        val reached = when {
            batteryPercent <= 15 -> 2
            batteryPercent <= 30 -> 1
            else -> 0
        }
        val stage = when {
            !armed -> 0
            batteryPercent !in 0..100 -> batteryStage
            reached > batteryStage -> reached
            batteryPercent > 40 -> 0
            else -> batteryStage
        }
        if (stage > batteryStage) {
            alerts.add(if (stage == 2) Alert.BatteryCritical(sysId, batteryPercent) else Alert.BatteryLow(sysId, batteryPercent))
        }
        batteryStage = stage
        lastArmed = armed
        lastMode = flightMode
        return if (background) alerts else emptyList()
    }

    private companion object {
        /** The failsafe modes, as FailsafeController names them. */
        val FAILSAFE_MODES = setOf("Land", "Loiter", "RTL")
    }
}
