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
     * Each branch casts target to the type that kind expects, so a receiver built with a
     * mismatched kind and target throws ClassCastException on the first broadcast.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                (target as RebootCommand).executor.execute(DelayedAction(3, this@MultiReceiver, context))
            }
            1 -> UsbDetachReceiver(target as MavlinkService).onReceive(context, intent)
            2 -> {
                val bluetoothScanner = target as BluetoothScanner
                val mutableStateFlow = bluetoothScanner.mutableScanning
                val mutableStateFlow2 = bluetoothScanner.mutableScanState
                try {
                    when (intent.action) {
                        BluetoothDevice.ACTION_FOUND -> {
                            // On API 33 and above a compat helper reads the device, and older
                            // releases use the untyped getParcelableExtra overload that API 33
                            // deprecated.
                            val bluetoothDevice: BluetoothDevice? = if (Build.VERSION.SDK_INT >= 33) {
                                BluetoothIntentCompat.getDevice(intent) as BluetoothDevice?
                            } else {
                                intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                            }
                            if (bluetoothDevice != null) {
                                val value = mutableStateFlow2.value
                                // A device whose address is already in the scan state returns
                                // early, so each address appears at most once.
                                if (!value.isEmpty()) {
                                    val iterator = value.iterator()
                                    while (iterator.hasNext()) {
                                        if (iterator.next().address == bluetoothDevice.address) {
                                            return
                                        }
                                    }
                                }
                                // The device is added only after the duplicate check, and the
                                // result is assigned to the flow's value so collectors see the new
                                // list.
                                mutableStateFlow2.value = CollectionUtils.plus(value, bluetoothDevice)
                                val str = bluetoothDevice.address
                                return
                            }
                        }
                        BluetoothAdapter.ACTION_DISCOVERY_STARTED -> mutableStateFlow.value = true
                        BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> mutableStateFlow.value = false
                    }
                } catch (e: Exception) {
                    // Any exception in the scan branch is logged and dropped, so it never leaves
                    // onReceive.
                    Log.e("BluetoothScanner", "Error in receiver onReceive", e)
                }
            }
            3 -> {
                val batteryPercentOf = BannerUtils.batteryPercentOf(intent)
                // A broadcast without a readable battery percentage leaves the count unchanged.
                if (batteryPercentOf != null) {
                    ((target as ActionState) as FeedCountable).reset(batteryPercentOf.toInt())
                }
            }
            4 -> {
                val monitor = target as BroadcastStateMonitor
                // The sticky broadcast replayed at registration is skipped, so only live changes
                // are parsed and published.
                if (!this@MultiReceiver.isInitialStickyBroadcast()) {
                    // The current snapshot is taken before parsing and passed in alongside the two
                    // rate values.
                    val list = monitor.snapshot()
                    monitor.publish(BroadcastStates.parse(context, intent, monitor.onehz, monitor.zeroHz, list))
                }
            }
            5 -> UsbAttachReceiver(target as ConnectionManager).onReceive(context, intent)
            6 -> (target as MenuWrapperBase).update()
            7 -> UsbPermissionReceiver(target as BaseConnectManager).onReceive(context, intent)
            else -> AppBroadcastReceiver(kind, target).onReceive(context, intent)
        }
    }

}
