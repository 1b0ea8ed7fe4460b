package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.vehicle2.UsbPermissionHandler
import com.seldetec.drtview.MainActivity
import compat.IntentExtras
import kotlinx.coroutines.launch

/**
 * MainActivity's USB permission receiver: kind 8 of the R8-merged app.playback.MultiReceiver (moved here;
 * that kind hands on to this class).
 */
class AppBroadcastReceiver(val kind: Int, val target: Any) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if ("com.seldetec.drtview.USB_PERMISSION" == intent.action) {
            val mainActivity = target as MainActivity
            // Holding the receiver's monitor serializes reading the extras and launching the
            // handler when broadcasts overlap.
            synchronized(this) {
                val booleanExtra = intent.getBooleanExtra("permission", false)
                // Without the extra, the activity's current request generation is used.
                val usb_request_generation = intent.getLongExtra("usb_request_generation", mainActivity.lastUsbRequestGeneration)
                val parcelableExtra: UsbDevice? = if (Build.VERSION.SDK_INT >= 33) {
                    IntentExtras.usbDevice(intent) as UsbDevice?
                } else {
                    intent.getParcelableExtra<UsbDevice>("device")
                }
                // The device id comes from the extra first, then the parcelled device's id,
                // then the activity's stored id.
                val handler = UsbPermissionHandler(mainActivity, usb_request_generation, intent.getIntExtra("usb_device_id", parcelableExtra?.deviceId ?: mainActivity.pendingUsbDeviceId), parcelableExtra, booleanExtra)
                mainActivity.lifecycleScope.launch { handler() }
            }
        }
    }
}
