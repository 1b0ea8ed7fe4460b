// Stand-in for Play services' IObjectWrapper.Stub.asInterface under the name BitmapDescriptorParcel uses.
package wrapper;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ObjectWrapper {
    private ObjectWrapper() {
    }

    public static IObjectWrapper asInterface(IBinder binder) {
        return IObjectWrapper.Stub.asInterface(binder);
    }
}
