/*
 * Final BaseBinderProxy subclass typed only as IInterface; it forwards binder, descriptor and
 * flags unchanged.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;

import binder.parcel.BaseBinderProxy;

public final class RemoteProxyF extends BaseBinderProxy implements IInterface {

    public RemoteProxyF(IBinder remote, String descriptor, int flags) {
        super(remote, descriptor, flags);
    }
}
