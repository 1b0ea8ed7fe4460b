package app.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbDevice
import android.widget.Toast
import app.connect.BaseConnectManager
import com.seldetec.drtview.R

/**
 * The camera SDK's USB permission reply receiver of a wired client (BaseConnectManager): kind 7 of the
 * R8-merged MultiReceiver (moved here; that kind hands on to this class).
 */
class UsbPermissionReceiver(val target: BaseConnectManager) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val baseConnectManager = target
        val action = intent.action
        // Device and accessory permissions arrive as separate actions, and only a denied
        // device permission shows a toast.
        if ("com.selrevio.image.device.ACTION_USB_PERMISSION" == action) {
            if (intent.getBooleanExtra("permission", false)) {
                baseConnectManager.connect(intent.getParcelableExtra<UsbDevice>("device"))
            } else {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(baseConnectManager.mContext, R.string.usb_granted_failed, 0).show()
            }
        } else if ("com.selrevio.image.accessory.ACTION_USB_PERMISSION" == action && intent.getBooleanExtra("permission", false)) {
            baseConnectManager.connect(intent.getParcelableExtra<UsbAccessory>("accessory"))
        }
    }
}
