/*
 * Handles the result of a USB permission request for one device. Under the activity's USB mutex,
 * it checks that the result still matches the latest request generation, the pending device id and
 * a USB connection type, and picks one outcome. The work for that outcome runs after the lock is
 * released. A stale result is only logged. A denial drops the permission receiver and posts a
 * warning. A grant drops the receiver, starts the MAVLink service for the device and waits for its
 * manager, showing a banner if the wait fails.
 */
package app.vehicle2

import android.hardware.usb.UsbDevice
import android.util.Log
import app.link.ConnectionRequestOutcome
import app.link.buildConnectionConfig
import app.link.startMavlinkService
import notice.NoticeKind
import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.service.MavlinkService
import kotlinx.coroutines.sync.withLock

class UsbPermissionHandler(
    private val activity: MainActivity,
    private val generation: Long,
    private val deviceId: Int,
    private val device: UsbDevice?,
    private val permissionGranted: Boolean,
) {
    suspend operator fun invoke() {
        val outcome =
            activity.usbPermissionMutex.withLock {
                val current = activity.usbRequestCounter
                val pendingDeviceId = activity.pendingUsbDeviceId
                val type = SettingsStore.connectionType.value
                // For example, a result carrying generation 3 after the counter has moved to 4 is
                // stale, even if permission was granted.
                if (generation != current || deviceId != pendingDeviceId || type != "USB") {
                    ConnectionRequestOutcome.IGNORE_STALE
                } else if (permissionGranted) {
                    ConnectionRequestOutcome.START_SERVICE
                } else {
                    ConnectionRequestOutcome.DENIED
                }
            }
        when (outcome) {
            ConnectionRequestOutcome.IGNORE_STALE -> {
                // These values are read again outside the lock only for the log line, so they may
                // differ from the ones the decision used.
                val current = activity.usbRequestCounter
                val pendingDeviceId = activity.pendingUsbDeviceId
                val type = SettingsStore.connectionType.value
                Log.i(
                    activity.tag,
                    "Ignoring stale USB permission result: generation=$generation " +
                        "current=$current deviceId=$deviceId pendingDeviceId=$pendingDeviceId type=$type",
                )
            }
            ConnectionRequestOutcome.DENIED -> {
                // Unregister errors are swallowed so that the receiver field is still cleared on
                // the next line.
                try { activity.usbPermissionReceiver?.let { activity.unregisterReceiver(it) } } catch (e: Exception) {}
                activity.usbPermissionReceiver = null
                activity.postNotice(activity.getString(R.string.alert_usb_permission_denied), NoticeKind.WARNING)
            }
            ConnectionRequestOutcome.START_SERVICE -> {
                try { activity.usbPermissionReceiver?.let { activity.unregisterReceiver(it) } } catch (e: Exception) {}
                activity.usbPermissionReceiver = null
                val config = buildConnectionConfig("USB", deviceId = deviceId)
                // The manager is read before the service starts, so the wait is given the manager
                // that existed beforehand.
                val manager = MavlinkService.managerState.value
                // The true flag is passed both here and to the wait that follows.
                startMavlinkService(activity, config, true, device)
                // false when switching the connection to USB timed out
                if (!activity.awaitMavlinkManager(manager, true)) {
                    Log.e(activity.tag, "USB \uc5f0\uacb0 \uc804\ud658 \ud0c0\uc784\uc544\uc6c3")
                    MainActivity.showNoticeBanner(activity.getString(R.string.mavlink_msg_disconnected), NoticeKind.WARNING)
                }
            }
        }
    }
}
