/*
 * Gives a sorted map's keys the shape of a sorted set. first and last read the map's first and
 * last keys, and each range view wraps the matching head, sub or tail map of the backing map, so
 * the view is always bounded the same way as the map it reads.
 */
package app.collect;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class ForwardingSortedSet extends ServiceHealth implements SortedSet {
    public final TimeSource factory;

    public ForwardingSortedSet(TimeSource timeSource, SortedMap sortedMap) {
        super(timeSource, sortedMap);
        this.factory = timeSource;
    }

    @Override
    public final Comparator comparator() {
        return backingMap().comparator();
    }

    public SortedMap backingMap() {
        return (SortedMap) this.delegate;
    }

    @Override
    public final Object first() {
        return backingMap().firstKey();
    }

    @Override
    public SortedSet headSet(Object toElement) {
        // headSet excludes toElement and subSet includes only its lower bound, because they reuse
        // SortedMap's headMap and subMap bounds.
        return new ForwardingSortedSet(this.factory, backingMap().headMap(toElement));
    }

    @Override
    public final Object last() {
        return backingMap().lastKey();
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        return new ForwardingSortedSet(this.factory, backingMap().subMap(fromElement, toElement));
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new ForwardingSortedSet(this.factory, backingMap().tailMap(fromElement));
    }
}
