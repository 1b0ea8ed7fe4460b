package app.link

import com.seldetec.drtview.mavlink.MavlinkStore

/**
 * Reads one value of the foreground notification from MavlinkStore: connected (0), flight mode
 * (1) or battery percent (2, -1 while no battery data came).
 */
class ServiceStateReader(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> MavlinkStore.isMavlinkConnected.value
        1 -> MavlinkStore.flightMode.value
        else -> if (MavlinkStore.batteryDataFresh.value) MavlinkStore.batteryPercent.value else -1
    }
}
