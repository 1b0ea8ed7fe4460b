/*
 * Adapts BaseBinderProxy to RemoteApi, handing the binder, IP and port unchanged to the base
 * constructor.
 */
package app.connection;

import android.os.IBinder;

import binder.parcel.BaseBinderProxy;

public final class BinderClient extends BaseBinderProxy implements RemoteApi {
    public BinderClient(IBinder binder, String ip, int port) {
        super(binder, ip, port);
    }
}
