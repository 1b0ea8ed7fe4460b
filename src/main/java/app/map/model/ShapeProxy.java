/*
 * Client-side handle for a remote shape that forwards tag, equality and hash requests as binder
 * transactions. Each method casts the stored callback to RemoteProxyB, fills a request parcel and
 * sends a fixed code. A RemoteException is passed to ErrorReporter and replaced by a fallback of
 * doing nothing, false or 0.
 */
package app.map.model;

import android.os.Parcel;
import android.os.RemoteException;

import binder.parcel.BaseBinderProxy;
import app.connection.Preconditions;
import app.remote.ParcelHelper;
import app.remote.RemoteCallback;
import app.remote.RemoteProxyB;
import pool.ErrorReporter;
import wrapping.ObjectWrapper;

public final class ShapeProxy {
    public final RemoteCallback remote;

    /**
     * The callback must be non-null and, given the casts in every method, a RemoteProxyB.
     */
    public ShapeProxy(RemoteCallback remoteCallback) {
        Preconditions.checkNotNull(remoteCallback);
        this.remote = remoteCallback;
    }

    public final void setTag(Object obj) {
        try {
            ObjectWrapper wrapper = new ObjectWrapper(obj);
            BaseBinderProxy proxy = (RemoteProxyB) remote;
            Parcel data = proxy.obtainInterfaceParcel();
            ParcelHelper.writeRemote(data, wrapper);
            // Code 27 sends the wrapped tag without waiting for a reply.
            proxy.transact_only(data, 27);
        } catch (RemoteException e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ShapeProxy)) {
            return false;
        }
        try {
            RemoteCallback other = ((ShapeProxy) obj).remote;
            BaseBinderProxy proxy = (RemoteProxyB) remote;
            Parcel data = proxy.obtainInterfaceParcel();
            ParcelHelper.writeRemote(data, other);
            // Code 19 lets the remote side compare this shape with the other proxy's callback, and
            // a nonzero reply means equal.
            Parcel reply = proxy.transact_and_read(data, 19);
            boolean readBoolean = reply.readInt() != 0;
            reply.recycle();
            return readBoolean;
        } catch (RemoteException e) {
            ErrorReporter.report(e);
            return false;
        }
    }

    @Override
    public final int hashCode() {
        try {
            BaseBinderProxy proxy = (RemoteProxyB) remote;
            // Code 20 returns the hash computed by the remote side.
            Parcel reply = proxy.transact_and_read(proxy.obtainInterfaceParcel(), 20);
            int readInt = reply.readInt();
            reply.recycle();
            return readInt;
        } catch (RemoteException e) {
            ErrorReporter.report(e);
            return 0;
        }
    }
}
