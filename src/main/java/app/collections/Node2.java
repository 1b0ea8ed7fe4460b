/*
 * Doubly linked list node that doubles as a read-only Map.Entry. Key and value are fixed, and only
 * the next and previous links change.
 */
package app.collections;

import java.util.Map;

public final class Node2 implements Map.Entry {
    public Node2 next;
    public final Object key;
    public Node2 previous;
    public final Object value;

    public Node2(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality compares key and value only, so two nodes at different list positions with
        // equal contents are equal.
        return (obj instanceof Node2) && this.key.equals(((Node2) obj).key) && this.value.equals(((Node2) obj).value);
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // XOR of the key and value hashes, as Map.Entry specifies. SafeIterableMap.hashCode sums
        // these per entry.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // Entries are read-only, so a value can't be changed through the entry.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
