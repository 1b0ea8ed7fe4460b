package app.connection;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/** The account accessor a service request carries (binder interface IAccountAccessor): transaction 2 returns the account. */
public interface ServiceHealth extends IInterface {
    Account getAccount() throws RemoteException;
}
