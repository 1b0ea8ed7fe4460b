package app.playback

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import app.telemetry2.BluetoothScanner
import compat.IntentExtras
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * BluetoothScanner's discovery receiver: kind 2 of the R8-merged MultiReceiver (moved here; that kind hands on to
 * this class). Found devices join the scan state once each; discovery start and finish set the scanning flag.
 */
class BluetoothScanReceiver(val target: BluetoothScanner) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val bluetoothScanner = target
        @Suppress("UNCHECKED_CAST")
        val mutableStateFlow = bluetoothScanner.mutableScanning as MutableStateFlow<Boolean>
        @Suppress("UNCHECKED_CAST")
        val mutableStateFlow2 = bluetoothScanner.mutableScanState as MutableStateFlow<List<BluetoothDevice>>
        try {
            when (intent.action) {
                BluetoothDevice.ACTION_FOUND -> {
                    // On API 33 and above a compat helper reads the device, and older
                    // releases use the untyped getParcelableExtra overload that API 33
                    // deprecated.
                    val bluetoothDevice: BluetoothDevice? = if (Build.VERSION.SDK_INT >= 33) {
                        IntentExtras.bluetoothDevice(intent) as BluetoothDevice?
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
                        mutableStateFlow2.value = value + bluetoothDevice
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
}
