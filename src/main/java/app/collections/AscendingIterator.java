/*
 * Walks a SafeIterableMap's node chain from head towards tail and stays usable when nodes are
 * removed during the walk. Through onRemoved, a cursor that sits on the removed node backs up to
 * its predecessor. The next call to next then lands on the node that followed the removed one.
 */
package app.collections;

import java.util.Iterator;

public final class AscendingIterator extends RemovalListener implements Iterator {
    public final SafeIterableMap map;
    public Node2 cursor;
    public boolean beforeStart;

    public AscendingIterator(SafeIterableMap safeIterableMap) {
        this.map = safeIterableMap;
        this.beforeStart = true;
    }

    @Override // app.collections.RemovalListener
    public final void onRemoved(Node2 node) {
        Node2 current = this.cursor;
        // onRemoved runs before the map unlinks the node, so current.previous is still valid here.
        // With no predecessor, beforeStart is set again and next restarts from head.
        if (node == current) {
            Node2 previousNode = current.previous;
            this.cursor = previousNode;
            this.beforeStart = previousNode == null;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.beforeStart) {
            // Before the first next call, any non-empty map still has an element.
            return this.map.head != null;
        }
        Node2 current = this.cursor;
        // After the first call, an element remains only when the cursor has a successor.
        return (current == null || current.next == null) ? false : true;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.beforeStart) {
            this.beforeStart = false;
            this.cursor = this.map.head;
        } else {
            Node2 current = this.cursor;
            this.cursor = current != null ? current.next : null;
        }
        // Returns the Node2 itself, or null once the cursor steps past the tail.
        return this.cursor;
    }
}
