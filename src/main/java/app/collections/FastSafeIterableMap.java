/*
 * Replaces find's linear scan with a HashMap lookup from key to node, and drops the key from that
 * index on remove.
 */
package app.collections;

import java.util.HashMap;

public final class FastSafeIterableMap extends SafeIterableMap {
    public final HashMap hashIndex = new HashMap();

    @Override // app.collections.SafeIterableMap
    public final Node2 find(Object obj) {
        return (Node2) this.hashIndex.get(obj);
    }

    @Override // app.collections.SafeIterableMap
    public final Object remove(Object obj) {
        Object remove = super.remove(obj);
        // The index is updated only after super.remove, because super.remove looks the node up
        // through find.
        this.hashIndex.remove(obj);
        return remove;
    }
}
