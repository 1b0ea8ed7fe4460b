/*
 * Final BaseBinderProxy subclass typed as RemoteCallback; it forwards binder, descriptor and flags
 * unchanged.
 */
package app.remote;

import android.os.IBinder;

import binder.parcel.BaseBinderProxy;

public final class RemoteProxyB extends BaseBinderProxy implements RemoteCallback {

    public RemoteProxyB(IBinder remote, String descriptor, int flags) {
        super(remote, descriptor, flags);
    }
}
