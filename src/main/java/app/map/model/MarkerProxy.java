/*
 * Client-side handle for a remote marker. Every method casts the stored interface to RemoteProxyG,
 * builds a request parcel and sends it with a fixed transaction code; where a reply comes back, it
 * reads one value and then recycles the reply. A RemoteException is reported to ErrorReporter and
 * replaced by a fallback of null, false, 0 or doing nothing, so callers never receive it.
 */
package app.map.model;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import binder.parcel.BaseBinderProxy;
import app.connection.Preconditions;
import app.remote.ParcelHelper;
import delegates.RemoteInterface;
import app.remote.RemoteProxyG;
import pool.ErrorReporter;
import wrapping.ObjectWrapper;

public class MarkerProxy {
    public final RemoteInterface remote;

    /**
     * The interface must be non-null and, because each method casts it, a RemoteProxyG; any other
     * implementation fails with ClassCastException on first use.
     */
    public MarkerProxy(RemoteInterface remoteInterface) {
        Preconditions.checkNotNull(remoteInterface);
        this.remote = remoteInterface;
    }

    public final LatLng getPosition() {
        try {
            BaseBinderProxy proxy = (RemoteProxyG) remote;
            // Code 4 asks for the position, and the reply holds a LatLng read through
            // LatLng.CREATOR.
            Parcel reply = proxy.transact_and_read(proxy.obtainInterfaceParcel(), 4);
            LatLng latLng = (LatLng) ParcelHelper.readParcelable(reply, LatLng.CREATOR);
            reply.recycle();
            return latLng;
        } catch (RemoteException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    public final void remove() {
        try {
            BaseBinderProxy proxy = (RemoteProxyG) remote;
            // Code 11 is sent without reading a reply.
            proxy.transact_only(proxy.obtainInterfaceParcel(), 11);
        } catch (RemoteException e) {
            ErrorReporter.report(e);
        }
    }

    public final void setTag(Object obj) {
        try {
            ObjectWrapper wrapper = new ObjectWrapper(obj);
            BaseBinderProxy proxy = (RemoteProxyG) remote;
            Parcel data = proxy.obtainInterfaceParcel();
            // The tag travels inside an ObjectWrapper, written as a remote object before code 29
            // is sent.
            ParcelHelper.writeRemote(data, wrapper);
            proxy.transact_only(data, 29);
        } catch (RemoteException e) {
            ErrorReporter.report(e);
        }
    }

    public final boolean isVisible() {
        try {
            BaseBinderProxy proxy = (RemoteProxyG) remote;
            Parcel reply = proxy.transact_and_read(proxy.obtainInterfaceParcel(), 13);
            int flag = ParcelHelper.FLAG;
            // Any nonzero reply counts as visible.
            boolean readBoolean = reply.readInt() != 0;
            reply.recycle();
            return readBoolean;
        } catch (RemoteException e) {
            ErrorReporter.report(e);
            return false;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MarkerProxy)) {
            return false;
        }
        try {
            // Equality is decided by the remote side, which receives the other proxy's interface
            // with code 16. Even a marker compared with itself depends on the call succeeding, and
            // a failure gives false.
            RemoteInterface other = ((MarkerProxy) obj).remote;
            BaseBinderProxy proxy = (RemoteProxyG) remote;
            Parcel data = proxy.obtainInterfaceParcel();
            ParcelHelper.writeRemote(data, other);
            Parcel reply = proxy.transact_and_read(data, 16);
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
            BaseBinderProxy proxy = (RemoteProxyG) remote;
            // The hash is whatever the remote side returns for code 17, and a failure gives 0.
            Parcel reply = proxy.transact_and_read(proxy.obtainInterfaceParcel(), 17);
            int readInt = reply.readInt();
            reply.recycle();
            return readInt;
        } catch (RemoteException e) {
            ErrorReporter.report(e);
            return 0;
        }
    }
}
