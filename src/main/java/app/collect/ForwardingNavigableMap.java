/*
 * Wraps a navigable map whose values are collections and forwards every navigation query to it,
 * passing any entry that comes back through the inherited wrapEntry. Each range or descending view
 * is a fresh wrapper around the backing map's own view, built with the same TimeSource, so changes
 * made through a view reach the same underlying data. Removal by poll goes through an entry
 * iterator, and the removed values are copied into a new list from the TimeSource's listSupplier.
 * The key set is built on first use and cached by the superclass.
 */
package app.collect;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public final class ForwardingNavigableMap extends ForwardingSortedMap implements NavigableMap {
    /**
     * Passed to every view wrapper built here, and its listSupplier supplies the fresh list that
     * pollEntry fills.
     */
    public final TimeSource factory;

    public ForwardingNavigableMap(TimeSource timeSource, NavigableMap navigableMap) {
        super(timeSource, navigableMap);
        this.factory = timeSource;
    }

    @Override
    public final Map.Entry ceilingEntry(Object key) {
        // A null result means no key is greater than or equal to the argument, so it is passed on
        // unwrapped rather than handed to wrapEntry.
        Map.Entry ceilingEntry = backingSortedMap().ceilingEntry(key);
        if (ceilingEntry == null) {
            return null;
        }
        return wrapEntry(ceilingEntry);
    }

    @Override
    public final Object ceilingKey(Object key) {
        // Key-only queries return the backing key as is, since keys need no wrapping.
        return backingSortedMap().ceilingKey(key);
    }

    @Override
    public final NavigableSet descendingKeySet() {
        // descendingMap builds a new wrapper on each call, so this key set comes from that
        // wrapper's own cache and is not shared between calls.
        return (NavigableSet) ((ForwardingNavigableMap) descendingMap()).cachedKeySet();
    }

    @Override
    public final NavigableMap descendingMap() {
        // Per the NavigableMap contract the descending view is backed by the same map, so writes
        // through it show up here.
        return new ForwardingNavigableMap(this.factory, backingSortedMap().descendingMap());
    }

    @Override
    public final Map.Entry firstEntry() {
        Map.Entry firstEntry = backingSortedMap().firstEntry();
        if (firstEntry == null) {
            return null;
        }
        return wrapEntry(firstEntry);
    }

    @Override
    public final Map.Entry floorEntry(Object key) {
        Map.Entry floorEntry = backingSortedMap().floorEntry(key);
        if (floorEntry == null) {
            return null;
        }
        return wrapEntry(floorEntry);
    }

    @Override
    public final Object floorKey(Object key) {
        return backingSortedMap().floorKey(key);
    }

    @Override
    public final NavigableMap backingSortedMap() {
        // The constructor accepts only a NavigableMap, so the superclass's SortedMap delegate can
        // always be narrowed back.
        return (NavigableMap) super.backingSortedMap();
    }

    @Override
    public final NavigableMap headMap(Object toKey, boolean inclusive) {
        return new ForwardingNavigableMap(this.factory, backingSortedMap().headMap(toKey, inclusive));
    }

    @Override
    public final Map.Entry higherEntry(Object key) {
        Map.Entry higherEntry = backingSortedMap().higherEntry(key);
        if (higherEntry == null) {
            return null;
        }
        return wrapEntry(higherEntry);
    }

    @Override
    public final Object higherKey(Object key) {
        return backingSortedMap().higherKey(key);
    }

    @Override
    public final Set keySet() {
        // keySet, navigableKeySet and cachedKeySet all return the one cached instance, which
        // createKeySet builds.
        return (NavigableSet) super.cachedKeySet();
    }

    @Override
    public final Map.Entry lastEntry() {
        Map.Entry lastEntry = backingSortedMap().lastEntry();
        if (lastEntry == null) {
            return null;
        }
        return wrapEntry(lastEntry);
    }

    @Override
    public final Map.Entry lowerEntry(Object key) {
        Map.Entry lowerEntry = backingSortedMap().lowerEntry(key);
        if (lowerEntry == null) {
            return null;
        }
        return wrapEntry(lowerEntry);
    }

    @Override
    public final Object lowerKey(Object key) {
        return backingSortedMap().lowerKey(key);
    }

    @Override
    public final NavigableSet navigableKeySet() {
        return (NavigableSet) super.cachedKeySet();
    }

    @Override
    public final Map.Entry pollFirstEntry() {
        // Removing through the entry-set iterator deletes the first entry from the backing map,
        // while the caller gets back an immutable snapshot.
        return pollEntry(entrySet().iterator());
    }

    @Override
    public final Map.Entry pollLastEntry() {
        // The last entry is the first entry of the descending view, and that view's iterator
        // removes from the shared backing map.
        return pollEntry(descendingMap().entrySet().iterator());
    }

    @Override
    public final NavigableMap subMap(Object fromKey, boolean fromInclusive, Object toKey, boolean toInclusive) {
        return new ForwardingNavigableMap(this.factory, backingSortedMap().subMap(fromKey, fromInclusive, toKey, toInclusive));
    }

    @Override
    public final NavigableMap tailMap(Object fromKey, boolean inclusive) {
        return new ForwardingNavigableMap(this.factory, backingSortedMap().tailMap(fromKey, inclusive));
    }

    @Override
    public final SortedSet cachedKeySet() {
        return (NavigableSet) super.cachedKeySet();
    }

    @Override
    public final SortedMap headMap(Object toKey) {
        // The SortedMap forms keep their standard bounds, lower inclusive and upper exclusive, so
        // subMap(a, b) covers keys from a up to but not including b.
        return headMap(toKey, false);
    }

    @Override
    public final SortedMap subMap(Object fromKey, Object toKey) {
        return subMap(fromKey, true, toKey, false);
    }

    @Override
    public final SortedMap tailMap(Object fromKey) {
        return tailMap(fromKey, true);
    }

    @Override
    public final SortedSet createKeySet() {
        // Overrides the superclass's key set with a HashTable over the navigable backing map;
        // cachedKeySet stores whatever this returns.
        return new HashTable(this.factory, backingSortedMap());
    }

    // Removes the iterator's next entry and returns it with an unmodifiable copy of its values.
    public final SimpleImmutableEntry pollEntry(Iterator it) {
        SimpleImmutableEntry entry;
        // An exhausted iterator yields null, which matches the contract of pollFirstEntry and
        // pollLastEntry on an empty map.
        if (it.hasNext()) {
            Map.Entry next = (Map.Entry) it.next();
            List list = (List) this.factory.listSupplier.get();
            // Values are copied before it.remove(), so the returned list holds the elements even
            // after the entry is gone from the map.
            list.addAll((Collection) next.getValue());
            it.remove();
            entry = new SimpleImmutableEntry(next.getKey(), Collections.unmodifiableList(list));
        } else {
            entry = null;
        }
        return entry;
    }
}
