/*
 * Keeps entries as a doubly linked list of Node2 from head to tail, and lets iteration continue
 * while entries are removed. Each iterator handed out is registered as a key in a WeakHashMap, so
 * an iterator its caller drops can be collected. Before unlinking a node, remove notifies every
 * registered listener so each can move off that node. find scans linearly by key, and subclasses
 * may override it. equals, hashCode and toString all walk through iterator(), so they register
 * listeners too.
 */
package app.collections;

import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {
    public Node2 head;
    /**
     * Used only as a weak set of live listeners; the Boolean values carry no meaning.
     */
    public final WeakHashMap iterators = new WeakHashMap();
    public Node2 tail;
    public int size = 0;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        // A size mismatch rules out equality without walking either list.
        if (this.size != safeIterableMap.size) {
            return false;
        }
        ListIteratorWithRemoval listIteratorWithRemoval = (ListIteratorWithRemoval) iterator();
        ListIteratorWithRemoval otherIterator = (ListIteratorWithRemoval) safeIterableMap.iterator();
        while (listIteratorWithRemoval.hasNext() && otherIterator.hasNext()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) listIteratorWithRemoval.next();
            Object next = otherIterator.next();
            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                return false;
            }
        }
        // Both iterators must be exhausted after the pairwise loop; otherwise one list held more
        // entries.
        return !listIteratorWithRemoval.hasNext() && !otherIterator.hasNext();
    }

    public Node2 find(Object obj) {
        Node2 node = this.head;
        // Uses the key's equals, so the first matching node in list order wins, and null means no
        // match.
        while (node != null && !node.key.equals(obj)) {
            node = node.next;
        }
        return node;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // Direction 0 walks forward from head to tail.
        ListIteratorWithRemoval listIteratorWithRemoval = new ListIteratorWithRemoval(this.head, this.tail, 0);
        this.iterators.put(listIteratorWithRemoval, Boolean.FALSE);
        return listIteratorWithRemoval;
    }

    public Object remove(Object obj) {
        Node2 removed = find(obj);
        if (removed == null) {
            return null;
        }
        this.size--;
        WeakHashMap weakHashMap = this.iterators;
        // Listeners are told before unlinking, so they can still follow the removed node's
        // previous and next links.
        if (!weakHashMap.isEmpty()) {
            for (RemovalListener removalListener : (Set<RemovalListener>) weakHashMap.keySet()) {
                removalListener.onRemoved(removed);
            }
        }
        Node2 previous = removed.previous;
        Node2 next = removed.next;
        // A node with no predecessor was the head, and one with no successor was the tail, so
        // those ends are moved instead.
        if (previous != null) {
            previous.next = next;
        } else {
            this.head = next;
        }
        if (next != null) {
            next.previous = previous;
        } else {
            this.tail = previous;
        }
        // Clearing the links leaves the removed node pointing nowhere into the list.
        removed.next = null;
        removed.previous = null;
        return removed.value;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        ListIteratorWithRemoval listIteratorWithRemoval = (ListIteratorWithRemoval) iterator();
        while (listIteratorWithRemoval.hasNext()) {
            builder.append(((java.util.Map.Entry) listIteratorWithRemoval.next()).toString());
            // The separator goes only between entries, giving output like [a=1, b=2].
            if (listIteratorWithRemoval.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Sums each entry's hash, so overflow wraps as int arithmetic does.
        int hash = 0;
        ListIteratorWithRemoval listIteratorWithRemoval = (ListIteratorWithRemoval) iterator();
        while (listIteratorWithRemoval.hasNext()) {
            hash += ((java.util.Map.Entry) listIteratorWithRemoval.next()).hashCode();
        }
        return hash;
    }
}
