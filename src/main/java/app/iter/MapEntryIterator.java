/*
 * Walks a map's entries through a wrapped iterator and yields a GradientNode, the key or the
 * value, chosen by mode. It also supports removal through the map. It stays one entry ahead:
 * current is the entry next() will return, previous is the last one returned, and advance shifts
 * both. The modCount captured at construction lets remove reject a map changed outside this
 * iterator.
 */
package app.iter;

import app.api2.Log2;
import app.checks.PendingCounter;
import pool.ErrorReporter;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements java.util.Iterator, Log2 {
    public final Iterator iterator;
    public Map.Entry current;
    public Map.Entry previous;
    public int expectedVersion;
    public final PointerModifier map;
    public final int mode;

    public MapEntryIterator(PointerModifier map, Iterator iterator, int mode) {
        this.mode = mode;
        this.map = map;
        this.iterator = iterator;
        this.expectedVersion = map.state().modCount;
        // Prefetching here means hasNext only has to check current.
        advance();
    }

    public final void advance() {
        this.previous = this.current;
        Iterator iterator = this.iterator;
        this.current = iterator.hasNext() ? (Map.Entry) iterator.next() : null;
    }

    @Override
    public final boolean hasNext() {
        return this.current != null;
    }

    @Override
    public final Object next() {
        // Mode 0 returns a GradientNode built from this iterator, mode 1 returns the key, and any
        // other mode returns the value.
        switch (this.mode) {
            case 0:
                Map.Entry entry = this.current;
                // In mode 0, advance runs before the null check, so previous already holds the
                // returned entry when GradientNode is built.
                advance();
                if (entry != null) {
                    return new GradientNode(this);
                }
                // When no entry is left, ErrorReporter.report is called and null is returned
                // rather than an exception thrown.
                ErrorReporter.report();
                return null;
            case 1:
                Map.Entry entry2 = this.current;
                if (entry2 != null) {
                    advance();
                    return entry2.getKey();
                }
                ErrorReporter.report();
                return null;
            default:
                Map.Entry entry3 = this.current;
                if (entry3 != null) {
                    advance();
                    return entry3.getValue();
                }
                ErrorReporter.report();
                return null;
        }
    }

    @Override
    public final void remove() {
        PointerModifier pointerModifier = this.map;
        // If the map's modCount differs from the synced value, PendingCounter.fail is called and
        // nothing is removed.
        if (pointerModifier.state().modCount != this.expectedVersion) {
            PendingCounter.fail();
            return;
        }
        Map.Entry entry = this.previous;
        if (entry != null) {
            // It removes by the key of the last returned entry. Then it clears previous, so a
            // second remove without next is reported. It also re-reads modCount, so this removal
            // is not later seen as an outside change.
            pointerModifier.remove(entry.getKey());
            this.previous = null;
            this.expectedVersion = pointerModifier.state().modCount;
        } else {
            ErrorReporter.report();
        }
    }
}
