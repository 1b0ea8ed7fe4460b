/*
 * Routes every broadcast it receives to handling chosen by an integer kind that is fixed at
 * construction, with the target cast back to the type that branch expects. Some kinds act on the
 * target directly. Others build a new delegate receiver around the target on each delivery and
 * forward the same context and intent to it. Any kind not listed goes to AppBroadcastReceiver with
 * the kind and target passed through unchanged.
 */
package app.playback

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.collections.CollectionUtils
import app.compose2.ActionState
import app.compose2.FeedCountable
import app.connect.BaseConnectManager
import app.gesture.BroadcastStateMonitor
import app.gesture.BroadcastStates
import app.link.DisconnectLambda
import app.menu.MenuWrapperBase
import app.telemetry.BluetoothIntentCompat
import app.telemetry.DelayedAction
import app.telemetry2.BannerUtils
import app.telemetry2.BluetoothScanner
import com.seldetec.drtview.service.MavlinkService
import com.seldetec.drtview.service.UsbDetachReceiver
import com.selrevio.imagetransmission.connection.ConnectionManager
import com.selrevio.imagetransmission.log.Logcat
import kotlinx.coroutines.launch
import receivers.AppBroadcastReceiver

/**
 * Platform [android.content.BroadcastReceiver] whose [onReceive] forwards to a stored
 * callback-like [target], selected by [kind].
 *
 * [target] is the object the receiver was created for; each case casts it back to its own type.
 */
class MultiReceiver(val kind: Int, val target: Any) : BroadcastReceiver() {
    /**
     * Exactly one branch runs per intent. If target was not built with the type its branch casts
     * to, a ClassCastException is thrown here.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            // The work is handed to the target's executor, so onReceive returns without running
            // it. DelayedAction gets this receiver and the context as well as the constant 3.
            0 -> {
                (target as RebootCommand).executor.execute(DelayedAction(3, this@MultiReceiver, context))
            }
            // A fresh delegate is built for each broadcast, so this class keeps no state between
            // deliveries.
            1 -> UsbDetachReceiver(target as MavlinkService).onReceive(context, intent)
            2 -> BluetoothScanReceiver(target as BluetoothScanner).onReceive(context, intent)
            3 -> {
                // A null result means the intent yields no percentage, and then nothing is reset.
                val batteryPercentOf = BannerUtils.batteryPercentOf(intent)
                if (batteryPercentOf != null) {
                    ((target as ActionState) as FeedCountable).reset(batteryPercentOf.toInt())
                }
            }
            4 -> {
                val monitor = target as BroadcastStateMonitor
                // The value delivered at registration for a sticky broadcast is ignored, so the
                // monitor publishes only on broadcasts that come after registering.
                if (!this@MultiReceiver.isInitialStickyBroadcast()) {
                    // The snapshot is taken before parsing, so parse sees the list as it was
                    // before this broadcast.
                    val list = monitor.snapshot()
                    monitor.publish(BroadcastStates.parse(context, intent, monitor.onehz, monitor.zeroHz, list))
                }
            }
            5 -> UsbAttachReceiver(target as ConnectionManager).onReceive(context, intent)
            6 -> (target as MenuWrapperBase).update()
            // Kind 7 and every unlisted kind hand the intent to a delegate receiver rather than
            // acting on the target.
            7 -> UsbPermissionReceiver(target as BaseConnectManager).onReceive(context, intent)
            else -> AppBroadcastReceiver(kind, target).onReceive(context, intent)
        }
    }

}
