// Stand-in for the Compose runtime's CompositionLocalMap (e1.d_2): the composition locals provided at a place in
// the composition; an unchanging map (plus() makes a new one). app.compose2.internal.LocalMap < composition.LocalMap
// < composition.LocalValueMap < app.compose2.local.LocalValues are its subclasses; every map is of the last.
package e1;

import java.util.HashMap;

public class d_2 {
    public static final app.compose2.local.LocalValues EMPTY = new app.compose2.local.LocalValues(new HashMap<>());
    private final HashMap<Object, Object> values;

    protected d_2(HashMap<Object, Object> values) {
        this.values = values;
    }

    /** This map with values added (a later value for the same local wins). */
    public app.compose2.local.LocalValues plus(w0.o1_2[] provided) {
        HashMap<Object, Object> m = new HashMap<>(values);
        for (w0.o1_2 p : provided) {
            m.put(p.local, p.value);
        }
        return new app.compose2.local.LocalValues(m);
    }

    /** The value provided for local, else its default. */
    public Object get(Object local) {
        if (values.containsKey(local)) {
            return values.get(local);
        }
        return local instanceof w0.t2_2 ? ((w0.t2_2) local).defaultValue() : null;
    }

    public boolean contains(Object local) {
        return values.containsKey(local);
    }
}
