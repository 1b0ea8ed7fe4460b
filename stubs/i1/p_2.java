// Stand-in for Compose runtime's SnapshotStateMap (i1.p_2 under its R8 name; mutableStateMapOf): a map whose reads
// during composition are recorded and whose changing writes schedule a recomposition, through one w0.g1_2 version
// counter (as i1.k_2 does for lists). catch_ is its values (the tile map's callouts are read so). The home guide keeps
// its parts' bounds in one.
package i1;

import java.util.Collection;
import java.util.Objects;

public class p_2 extends java.util.LinkedHashMap<Object, Object> {
    private final w0.g1_2<Integer> version = new w0.g1_2<>(0);
    private int writes;

    private void changed() {
        version.setValue(++writes);
    }

    @Override
    public Object get(Object key) {
        version.getValue();
        return super.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        version.getValue();
        return super.containsKey(key);
    }

    @Override
    public int size() {
        version.getValue();
        return super.size();
    }

    @Override
    public Object put(Object key, Object value) {
        boolean had = super.containsKey(key);
        Object old = super.put(key, value);
        if (!had || !Objects.equals(old, value)) {
            changed();
        }
        return old;
    }

    @Override
    public Object remove(Object key) {
        boolean had = super.containsKey(key);
        Object old = super.remove(key);
        if (had) {
            changed();
        }
        return old;
    }

    @Override
    public void clear() {
        if (!super.isEmpty()) {
            super.clear();
            changed();
        }
    }

    /** The values, read as a state read. */
    public Collection<Object> getCatch_() {
        version.getValue();
        return new java.util.ArrayList<>(super.values());
    }
}
