// Stand-in for the Compose runtime's CompositionLocalMap (e1.d_2): the composition locals provided at a place in
// the composition; an unchanging map (plus() makes a new one).
package e1;

import java.util.HashMap;

public class d_2 {
    public static final d_2 EMPTY = new d_2(new HashMap<>());
    private final HashMap<Object, Object> values;

    d_2(HashMap<Object, Object> values) {
        this.values = values;
    }

    /** This map with values added (a later value for the same local wins). */
    public d_2 plus(w0.o1_2[] provided) {
        HashMap<Object, Object> m = new HashMap<>(values);
        for (w0.o1_2 p : provided) {
            m.put(p.local, p.value);
        }
        return new d_2(m);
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
