/*
 * Walks the nodes between two bounds in one direction and tolerates removals along the way. The
 * field end holds the node next() returns, and next holds the last node to visit. The walk stops
 * after that last node is returned. Direction 0 follows next links and any other value follows
 * previous links. onRemoved moves whichever bound points at the removed node.
 */
package app.collections;

import java.util.Iterator;

public final class ListIteratorWithRemoval extends RemovalListener implements Iterator {
    public final int direction;
    public Node2 next;
    public Node2 end;

    public ListIteratorWithRemoval(Node2 first, Node2 last, int direction) {
        this.direction = direction;
        this.next = last;
        this.end = first;
    }

    @Override // app.collections.RemovalListener
    public final void onRemoved(Node2 node) {
        // When the removed node is both the current position and the stop bound, it was the last
        // node left, so the walk ends.
        if (this.next == node && node == this.end) {
            this.end = null;
            this.next = null;
        }
        Node2 last = this.next;
        if (last == node) {
            // the boundary steps back against the iteration direction
            Node2 previousNode;
            switch (this.direction) {
                case 0:
                    previousNode = last.previous;
                    break;
                default:
                    previousNode = last.next;
                    break;
            }
            this.next = previousNode;
        }
        // A removed current position is advanced the same way next() advances it. A removal
        // between calls therefore skips that node instead of returning it.
        if (this.end == node) {
            this.end = (this.end == this.next || this.next == null) ? null : nextNode(this.end);
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.end != null;
    }

    public final Node2 nextNode(Node2 node) {
        switch (this.direction) {
            case 0:
                return node.next;
            default:
                return node.previous;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        Node2 current = this.end;
        // Example: walking forward over A,B,C with end A and next C returns A, then B, then C, and
        // end becomes null once it equals the bound.
        this.end = (this.end == this.next || this.next == null) ? null : nextNode(this.end);
        return current;
    }
}
