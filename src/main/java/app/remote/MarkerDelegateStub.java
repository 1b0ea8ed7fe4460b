/*
 * Resolves a binder into a PendingCounter. It returns null for a null binder, returns a matching
 * object from this process directly, and otherwise wraps the binder in a RemoteProxyG.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;

import app.ipc.RemoteStub;

public abstract class MarkerDelegateStub extends RemoteStub implements PendingCounter {

    public static PendingCounter asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // Android returns a local object here only if one in this process was attached under this
        // exact descriptor; anything else falls through to a proxy built with flags 1.
        IInterface queried = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (queried instanceof PendingCounter) {
            return (PendingCounter) queried;
        }
        return new RemoteProxyG(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 1);
    }

    protected MarkerDelegateStub() {
        super(null, 0);
    }
}
