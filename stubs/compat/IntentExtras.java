// Stand-in for androidx.core.content.IntentCompat.getParcelableExtra, merged by R8 into helpers that read
// the USB device of an attach intent and the Bluetooth device of a discovery broadcast.
package compat;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public final class IntentExtras {
    private IntentExtras() {
    }

    public static Object usbDevice(Intent intent) {
        return intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice.class);
    }

    /** The Bluetooth device of a discovery broadcast (app.telemetry.BluetoothIntentCompat.getDevice). */
    public static Object bluetoothDevice(Intent intent) {
        return intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);
    }
}
