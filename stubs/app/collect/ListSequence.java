// Stand-in for Kotlin's Iterable.asSequence() under an invented name (R8 merged the stdlib's Sequence lambdas into one
// class with a kind; kind 4 wraps an Iterable): its elements are the Iterable's, in order.
package app.collect;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class ListSequence implements Sequence<Object> {
    public final Object source;

    public ListSequence(int kind, Object source) {
        this.source = source;
    }

    @Override
    public Iterator<Object> iterator() {
        return ((Iterable<Object>) source).iterator();
    }
}
