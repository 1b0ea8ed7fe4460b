package telemetry

import android.content.Context
import android.net.wifi.WifiManager

/**
 * The Wi-Fi multicast lock that MulticastLockRefCounter shares among links: the (Context) constructor
 * of the R8-merged media.ui.TrackLabelFormatter, whose holder field kept this lock.
 */
class MulticastControl(context: Context) {
    /**
     * The lock is not reference counted, so one release undoes any number of acquires. Any failure
     * while creating it leaves it null.
     */
    @JvmField
    val multicastLock: WifiManager.MulticastLock?

    init {
        var lock: WifiManager.MulticastLock? = null
        try {
            val wm = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            if (wm != null) { lock = wm.createMulticastLock("SampleApp-multicast")?.apply { setReferenceCounted(false) } }
        } catch (ignored: Exception) {}
        multicastLock = lock
    }
}
