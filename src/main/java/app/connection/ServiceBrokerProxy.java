/*
 * Client-side proxy around a remote broker binder that sends getService as a raw Binder
 * transaction. The data parcel carries the interface token, the callback binder, a 1 marking that
 * a request follows, and the request written by ParcelCreator2. The reply is then checked for a
 * remote exception.
 */
package app.connection;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.map.model.ParcelCreator2;

public final class ServiceBrokerProxy
implements IInterface {
    public final IBinder remote;

    public ServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void getService(SystemTimeSource callback, GetServiceRequest request) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                data.writeStrongBinder(callback);
                // A 1 ahead of a parcelable is the usual marker that a non-null object follows.
                data.writeInt(1);
                ParcelCreator2.writeToParcel(request, data, 0);
                // Flags 0 makes this a blocking call, so reply is filled before readException
                // inspects it.
                this.remote.transact(46, data, reply, 0);
                reply.readException();
            }
            finally {
                // Both parcels are recycled in finally, even when transact or readException
                // throws.
                reply.recycle();
                data.recycle();
            }
        }
        catch (Throwable throwable) {
            // Any failure, including a checked RemoteException, leaves with its original type
            // rather than being wrapped.
            throw ServiceBrokerProxy.rethrowUnchecked(throwable);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
