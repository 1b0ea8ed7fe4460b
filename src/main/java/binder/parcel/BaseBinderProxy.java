/*
 * Wraps a remote IBinder so callers can send transactions by code. Request parcels come from
 * obtainInterfaceParcel, pre-filled with the descriptor token, and are recycled here once sent.
 * Replies are either dropped or returned to the caller, who then owns them. Remote exceptions come
 * back through reply.readException.
 */
package binder.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseBinderProxy implements IInterface {

    public final int kind;
    public final IBinder remote;
    public final String descriptor;

    /**
     * The version argument is stored as kind, which obtainInterfaceParcel switches on.
     */
    public BaseBinderProxy(IBinder remote,String descriptor,int version) {
       this. descriptor= descriptor;
       this. remote=remote;
        this.kind=version;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }


    /**
     * Both parcels are recycled in the finally block whether the call succeeds or throws.
     */
    public void transactVoid(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code,data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (RemoteException e) {
            // The RemoteException escapes unchecked, so transactVoid needs no throws clause.
            throw rethrow(e);
        }
    }

    /**
     * The data parcel is always recycled. On success the caller must recycle the returned reply. A
     * RuntimeException from readException recycles the reply before it propagates.
     */
    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code,data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }


    /** transact under the name the map model's proxies call (reply returned, the caller recycles it). */
    public Parcel transact_and_read(Parcel data, int code) throws RemoteException {
        return transact(data, code);
    }

    /** transact with the reply dropped, as the map model's proxies call it. */
    public void transact_only(Parcel data, int code) throws RemoteException {
        // The reply is recycled at once, so no parcel outlives the call.
        transact(data, code).recycle();
    }

    /**
     * Follows the same steps as transact: data is always recycled, and the reply is recycled only
     * when a RuntimeException propagates.
     */
    public Parcel transactChecked(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code,data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public final Parcel obtainInterfaceParcel() {
        // Both branches write the same descriptor token, so kind does not change the parcel
        // produced.
        return switch(kind){
            case 0->{
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                yield data;
            }
            default->{
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                yield data;
            }
        };

    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked at run time, so the original exception propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

}
