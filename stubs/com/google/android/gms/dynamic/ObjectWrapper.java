// Stand-in for Play services' ObjectWrapper: wraps a local object in an IObjectWrapper binder and unwraps it. Not final: wrapper.ObjectWrapper and wrapping.ObjectWrapper are its other names (subclasses).
package com.google.android.gms.dynamic;

import android.os.IBinder;

public class ObjectWrapper<T> extends IObjectWrapper.Stub {
    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }

    public static <T> IObjectWrapper wrap(T value) {
        return new ObjectWrapper<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T unwrap(IObjectWrapper wrapper) {
        return wrapper instanceof ObjectWrapper ? ((ObjectWrapper<T>) wrapper).value : null;
    }

    public static IObjectWrapper asInterface(IBinder binder) {
        return IObjectWrapper.Stub.asInterface(binder);
    }
}
