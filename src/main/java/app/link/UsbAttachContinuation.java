/*
 * Holds the intent, USB device, last result and resume state of a suspended
 * MavlinkService.resolveConnectionConfig call so that call can continue later.
 */
package app.link;

import android.content.Intent;
import android.hardware.usb.UsbDevice;

import com.seldetec.drtview.service.MavlinkService;

import app.coroutines.base.SuspendLambda3;

public final class UsbAttachContinuation extends SuspendLambda3 {
    public Intent intent;
    public UsbDevice device;
    public Object result;
    public int resumeState;
    public final MavlinkService service;

    public UsbAttachContinuation(MavlinkService mavlinkService, SuspendLambda3 completion) {
        super(completion);
        this.service = mavlinkService;
    }

    @Override // app.coroutines.base.SuspendLambda3
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of resumeState, then re-enters the static resolveConnectionConfig,
        // passing the service, a null second argument and this continuation.
        this.resumeState |= 0x80000000;
        return MavlinkService.resolveConnectionConfig(this.service, null, this);
    }
}
