/*
 * Presents a sorted map through a wrapper that passes the comparator and the first and last keys
 * straight to the delegate. Each head, sub and tail view is a new wrapper over the delegate's own
 * range view, built with the same TimeSource. The key set is made once by the overridable
 * createKeySet and then kept in keySetCache, so subclasses can swap in a different set type and
 * still get the caching.
 */
package app.collect;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class ForwardingSortedMap extends CommandResult implements SortedMap {
    public final TimeSource factory;
    /**
     * Null until cachedKeySet is first called, then holds the set that every later call returns.
     */
    public SortedSet keySetCache;

    public ForwardingSortedMap(TimeSource timeSource, SortedMap sortedMap) {
        super(timeSource, sortedMap);
        this.factory = timeSource;
    }

    @Override
    public final Comparator comparator() {
        return backingSortedMap().comparator();
    }

    /**
     * The constructor passes the SortedMap to the superclass, which keeps it as the delegate, so
     * this cast always holds.
     */
    public SortedMap backingSortedMap() {
        return (SortedMap) this.delegate;
    }

    public SortedSet createKeySet() {
        return new ForwardingSortedSet(this.factory, backingSortedMap());
    }

    @Override
    public final Object firstKey() {
        // firstKey and lastKey throw NoSuchElementException on an empty map, per the SortedMap
        // contract.
        return backingSortedMap().firstKey();
    }

    @Override
    public SortedMap headMap(Object toKey) {
        return new ForwardingSortedMap(this.factory, backingSortedMap().headMap(toKey));
    }

    @Override
    public Set keySet() {
        return cachedKeySet();
    }

    @Override
    public final Object lastKey() {
        return backingSortedMap().lastKey();
    }

    @Override
    public SortedMap subMap(Object fromKey, Object toKey) {
        return new ForwardingSortedMap(this.factory, backingSortedMap().subMap(fromKey, toKey));
    }

    @Override
    public SortedMap tailMap(Object fromKey) {
        return new ForwardingSortedMap(this.factory, backingSortedMap().tailMap(fromKey));
    }

    public SortedSet cachedKeySet() {
        SortedSet sortedSet = this.keySetCache;
        if (sortedSet != null) {
            return sortedSet;
        }
        // Calls the overridable factory, so a subclass's createKeySet decides what type of set
        // gets cached.
        SortedSet createKeySet = createKeySet();
        this.keySetCache = createKeySet;
        return createKeySet;
    }
}
