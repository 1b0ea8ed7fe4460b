/*
 * An immutable hash-trie map that accepts only MapKey keys and MapValue values. put returns the
 * same instance when the trie does not change, and otherwise a new map. Both view methods return a
 * MapView linked back to this map.
 */
package app.store2;

import app.compose2.ImmutableMap;
import app.compose2.MapKey;
import app.compose2.MapValue;
import app.trie.BaseMap;
import app.trie.BaseMapView;
import app.trie.MapEntry;
import app.trie.Node;

public final class PersistentMap extends BaseMap implements ImmutableMap {

    /**
     * A shared empty map built on the empty node with size 0.
     */
    public static final PersistentMap EMPTY = new PersistentMap(Node.EMPTY, 0);

    public PersistentMap(Node node, int i) {
        super(node, i);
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
    public final BaseMapView mutableView() {
        MapView mapView = new MapView(this);
        // Setting parent is required, because MapView.copy compares against this map's root.
        mapView.parent = this;
        return mapView;
    }

    @Override
    public final BaseMapView view() {
        MapView mapView = new MapView(this);
        mapView.parent = this;
        return mapView;
    }

    public final PersistentMap put(MapKey mapKey, MapValue mapValue) {
        // The key's hashCode drives placement in the trie, starting at depth 0.
        int hashCode = mapKey.hashCode();
        MapEntry insert = this.root.insert(hashCode, mapKey, mapValue, 0);
        // a null result means the trie was left unchanged
        if (insert == null) {
            return this;
        }
        // The new size is the old size plus the delta the insert reports; for example, size 4 with
        // a delta of 1 gives 5.
        return new PersistentMap((Node) insert.node, this.size + insert.delta);
    }

}
