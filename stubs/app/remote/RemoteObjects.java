// Stand-in for Play services' ObjectWrapper statics under the name the map model files use: binder to wrapper
// (IObjectWrapper.Stub.asInterface) and wrapper to the object it carries (ObjectWrapper.unwrap).
package app.remote;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class RemoteObjects {
    private RemoteObjects() {
    }

    public static RemoteObject fromBinder(IBinder binder) {
        return IObjectWrapper.Stub.asInterface(binder);
    }

    public static Object unwrap(RemoteObject wrapper) {
        return wrapper instanceof IObjectWrapper ? ObjectWrapper.unwrap((IObjectWrapper) wrapper) : null;
    }
}
