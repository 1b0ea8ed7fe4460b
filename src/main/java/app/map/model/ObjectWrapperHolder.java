/*
 * Holds one RemoteObject, rejected by Objects.requireNonNull when null, so wrapper is never null.
 */
package app.map.model;

import app.remote.RemoteObject;

public final class ObjectWrapperHolder {
    public final RemoteObject wrapper;

    public ObjectWrapperHolder(RemoteObject wrapper) {
        java.util.Objects.requireNonNull(wrapper);
        this.wrapper = wrapper;
    }
}
