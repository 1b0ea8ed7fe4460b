/*
 * Saved frame for the static MainActivity.connectSelectedLink: each resumption stores the result,
 * sets the sign bit of state and calls that method with the activity, a null second argument and
 * this frame. The mutex, intent, USB manager, device and grant fields are slots the resumed method
 * can keep across suspensions.
 */
package app.vehicle2;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.seldetec.drtview.MainActivity;

import kotlinx.coroutines.sync.Mutex;

import app.link.ServiceLauncher;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UsbAttachContinuation extends ContinuationImpl {
   public final MainActivity activity;
   public Mutex mutex;
   public Object result;
   public ServiceLauncher stateHolder;
   public int state;
   public Intent intent;
   public UsbManager usbManager;
   public UsbDevice device;
   public boolean granted;

   public UsbAttachContinuation(MainActivity activity, ContinuationImpl continuation) {
      super(continuation);
      this.activity = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return MainActivity.connectSelectedLink(activity, null, this);
   }
}
