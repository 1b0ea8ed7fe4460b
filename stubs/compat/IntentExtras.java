// Stand-in for androidx.core.content.IntentCompat.getParcelableExtra, merged by R8 into a helper that reads
// the USB device of an attach intent.
package compat;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public final class IntentExtras {
    private IntentExtras() {
    }

    public static Object usbDevice(Intent intent) {
        return intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice.class);
    }
}
