/*
 * Final BaseBinderProxy subclass typed as SlamState; it forwards binder, descriptor and flags
 * unchanged.
 */
package app.remote;

import android.os.IBinder;

import binder.parcel.BaseBinderProxy;

public final class RemoteProxy extends BaseBinderProxy implements SlamState {

    public RemoteProxy(IBinder remote, String descriptor, int flags) {
        super(remote, descriptor, flags);
    }
}
