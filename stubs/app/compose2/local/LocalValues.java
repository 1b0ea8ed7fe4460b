// Stand-in for the Compose CompositionLocalMap under the invented name app.compose2.local.LocalValues: the last a subclass of e1.d_2.
package app.compose2.local;

public class LocalValues extends composition.LocalValueMap implements PersistentMap {
    public LocalValues(java.util.HashMap<Object, Object> values) {
        super(values);
    }
}
