// Stand-in for the Compose CompositionLocalMap under the invented name composition.LocalMap: a subclass of e1.d_2.
package composition;

public class LocalMap extends app.compose2.internal.LocalMap {
    public LocalMap(java.util.HashMap<Object, Object> values) {
        super(values);
    }
}
