/*
 * When run, obtains a Parcel from the binder's delegate and passes it to case_ with 1 without
 * writing anything to it. A RemoteException is handed to pb.a_2.const_ and swallowed.
 */
package app.compose.lambdas;

import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteRegistration implements Action {
    public final s9.ly_2 binder;
    public db.d_2 listener;

    public RemoteRegistration(s9.ly_2 binder, db.d_2 listener) {
        // Only listener is null-checked. A null binder is accepted and fails only when run reads
        // it.
        listener.getClass();
        this.binder = binder;
        this.listener = listener;
    }

    @Override
    public void run() {
        s9.ly_2 handle = this.binder;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            n9.l_2 delegate = (o9.g_2) handle.for_;
            Parcel data = delegate.try_();
            delegate.case_(data, 1);
        } catch (RemoteException e) {
            pb.a_2.const_(e);
        }
    }
}
