// Stand-in for the Compose CompositionLocalMap under the invented name app.compose2.internal.LocalMap: a subclass of e1.d_2.
package app.compose2.internal;

public class LocalMap extends e1.d_2 {
    public LocalMap(java.util.HashMap<Object, Object> values) {
        super(values);
    }
}
