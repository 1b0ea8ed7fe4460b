/*
 * Forwards getAccount across a binder: it sends transaction 2 with an interface-token parcel built
 * by the base proxy, then reads an Account from the reply.
 */
package app.connection;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.parcel.BaseBinderProxy;
import binder.parcel.ParcelUtils;

/** Proxy of a remote account accessor (ServiceHealth) over its binder. */
public final class GradientNode extends BaseBinderProxy implements ServiceHealth {
    public GradientNode(IBinder remote, String descriptor, int version) {
        super(remote, descriptor, version);
    }

    @Override
    public Account getAccount() throws RemoteException {
        Parcel reply = transact(obtainInterfaceParcel(), 2);
        // The Account is read before the reply parcel is recycled, because a recycled parcel must
        // not be read again.
        Account account = (Account) ParcelUtils.readParcelable(reply, Account.CREATOR);
        reply.recycle();
        return account;
    }
}
