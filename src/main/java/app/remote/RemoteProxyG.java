/*
 * Final BaseBinderProxy subclass typed as PendingCounter; it forwards binder, descriptor and flags
 * unchanged.
 */
package app.remote;

import android.os.IBinder;

import binder.parcel.BaseBinderProxy;

public final class RemoteProxyG extends BaseBinderProxy implements PendingCounter {

    public RemoteProxyG(IBinder remote, String descriptor, int flags) {
        super(remote, descriptor, flags);
    }
}
