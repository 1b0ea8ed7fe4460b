// Stand-in for Play services' ObjectWrapper under the name the map model files use (subclass of
// com.google.android.gms.dynamic.ObjectWrapper; asInterface inherited).
package wrapping;

public final class ObjectWrapper extends com.google.android.gms.dynamic.ObjectWrapper<Object> {
    public ObjectWrapper(Object value) {
        super(value);
    }
}
