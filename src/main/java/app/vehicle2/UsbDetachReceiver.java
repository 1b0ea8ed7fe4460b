package app.vehicle2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives USB broadcasts; the detach action is checked, but nothing is done with the result.
 */
public final class UsbDetachReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // These getClass() calls are null checks: a null context or intent throws
        // NullPointerException.
        context.getClass();
        intent.getClass();
        "android.hardware.usb.action.USB_DEVICE_DETACHED".equals(intent.getAction());
    }
}
