package alert

import com.seldetec.drtview.mavlink.MavlinkStore

/** The low-battery alert's state, shared by every pass of VehicleCoroutine phase 2. */
object BatteryAlertState {
    @Volatile
    @JvmStatic
    var status: AlertStatus = AlertStatus.PENDING

    /** The vehicle's battery remaining in percent, or -1 while none was reported. */
    @JvmStatic
    fun batteryLevel(): Int = MavlinkStore.batteryPercent.value
}
