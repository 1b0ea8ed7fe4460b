// Stand-in for the Compose CompositionLocalMap under the invented name composition.LocalValueMap: a subclass of e1.d_2.
package composition;

public class LocalValueMap extends LocalMap {
    public LocalValueMap(java.util.HashMap<Object, Object> values) {
        super(values);
    }
}
