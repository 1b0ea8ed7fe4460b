package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base Binder stub. Kinds 1 and 2 enforce the interface descriptor and hand
 * transactions to {@link #handleTransaction}; other kinds use the plain Binder handling.
 */
public abstract class RemoteStub extends Binder implements IInterface {
    public final int kind;

    public RemoteStub(String descriptor, int kind) {
        this.kind = kind;
        // attachInterface lets queryLocalInterface return this stub itself to callers in the same
        // process.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Handles one transaction. Subclasses override this; the default handles nothing.
     */
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Kinds 1 and 2 check the descriptor only for call codes. System codes go to Binder first
        // and reach handleTransaction only if Binder does not handle them.
        switch (kind) {
            case 1:
            case 2:
                if (code > 16777215) {
                    // Codes above LAST_CALL_TRANSACTION are system transactions.
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    // This throws SecurityException on a descriptor mismatch and consumes the
                    // token, so handleTransaction reads from just after it.
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return handleTransaction(code, data, reply);
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
