/*
 * A mutable view over a trie-backed map that hands out PersistentMap snapshots. copy returns the
 * previous snapshot while the root node is still the same one, and otherwise replaces the
 * ownership token and builds a new map from the current root and size. Lookups and removals accept
 * only MapKey keys and MapValue values; anything else yields false, null or the given default.
 */
package app.store2;

import app.compose2.MapKey;
import app.compose2.MapValue;
import app.ownership.Token;
import app.trie.BaseMap;
import app.trie.BaseMapView;
import app.trie.Node;

public final class MapView extends BaseMapView {
    /**
     * Must be non-null before copy runs, because copy reads its root; PersistentMap's view methods
     * set it on creation.
     */
    public PersistentMap parent;

    public MapView(BaseMap baseMap) {
        super(baseMap);
    }

    @Override
    public final PersistentMap copy() {
        Node node = this.root;
        PersistentMap persistentMap = this.parent;
        // the backing trie changed since the last copy, so a new snapshot is needed
        if (node != persistentMap.root) {
            this.ownerToken = new Token();
            persistentMap = new PersistentMap(this.root, size());
        }
        this.parent = persistentMap;
        return persistentMap;
    }

    @Override
    public final boolean containsKey(Object obj) {
        if (obj instanceof MapKey) {
            return super.containsKey((MapKey) obj);
        }
        return false;
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (obj instanceof MapValue) {
            return super.containsValue((MapValue) obj);
        }
        return false;
    }

    @Override
    public final Object get(Object obj) {
        if (obj instanceof MapKey) {
            return (MapValue) super.get((MapKey) obj);
        }
        return null;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        return !(obj instanceof MapKey) ? obj2 : (MapValue) super.getOrDefault((MapKey) obj, (MapValue) obj2);
    }

    @Override
    public final BaseMap toBase() {
        // Converting to the base form means taking a snapshot, so it follows the same reuse rule
        // as copy.
        return copy();
    }

    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof MapKey)) {
            return null;
        }
        return (MapValue) super.remove((MapKey) obj);
    }
}
