/*
 * Set whose elements are the keys of a HashTable: add, contains, size, clear and remove go
 * straight to the table, and iteration uses a kind 1 HashMapIterator, which yields keys. The bulk
 * operations and remove call markModified on the table before doing their work, and the bulk
 * operations then defer to the superclass.
 */
package app.compat2;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public final class SerializableHashSet extends qa.ne implements Serializable {
    /**
     * Shared instance built on HashTable.EMPTY_TABLE, so it reflects whatever that table holds.
     */
    public static final SerializableHashSet EMPTY = new SerializableHashSet(HashTable.EMPTY_TABLE);
    public final HashTable map;

    public SerializableHashSet() {
        super(0);
        this.map = new HashTable();
    }

    public SerializableHashSet(HashTable map) {
        super(0);
        map.getClass();
        this.map = map;
    }

    @Override
    public final boolean add(Object element) {
        // Only a non-negative index from insert counts as an addition; any negative result returns
        // false.
        return this.map.insert(element) >= 0;
    }

    @Override
    public final boolean addAll(Collection elements) {
        elements.getClass();
        this.map.markModified();
        return super.addAll(elements);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        HashTable map = this.map;
        map.getClass();
        return new HashMapIterator(map, 1);
    }

    @Override
    public final boolean remove(Object element) {
        HashTable map = this.map;
        // The table is marked modified even when the element turns out to be absent.
        map.markModified();
        int index = map.indexOf(element);
        // A negative index means the element is absent, so nothing is removed.
        if (index < 0) {
            return false;
        }
        map.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        elements.getClass();
        this.map.markModified();
        return super.removeAll(elements);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        elements.getClass();
        this.map.markModified();
        return super.retainAll(elements);
    }
}
