/*
 * Final BaseBinderProxy subclass typed as ViewUtils; it forwards binder, descriptor and flags
 * unchanged.
 */
package app.remote;

import android.os.IBinder;

import binder.parcel.BaseBinderProxy;

public final class RemoteProxyE extends BaseBinderProxy implements ViewUtils {

    public RemoteProxyE(IBinder remote, String descriptor, int flags) {
        super(remote, descriptor, flags);
    }
}
