/*
 * Typed binder proxy that only hands its binder, descriptor and verification value to
 * BaseBinderProxy.
 */
package app.feedback;

import android.os.IBinder;
import binder.parcel.BaseBinderProxy;

public final class RemoteCallbackProxy extends BaseBinderProxy {
    public RemoteCallbackProxy(IBinder binder, String desc, int verification) {
        super(binder, desc, verification);
    }
}
