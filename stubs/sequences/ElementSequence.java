// Stand-in name for the Sequence that kotlin's Iterator.asSequence() gives: iterates once.
package sequences;

import java.util.Iterator;

public final class ElementSequence implements kotlin.sequences.Sequence<Object> {
    private Iterator<?> iterator;

    public ElementSequence(Iterator<?> iterator) {
        this.iterator = iterator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<Object> iterator() {
        Iterator<?> it = iterator;
        if (it == null) throw new IllegalStateException("This sequence can be consumed only once.");
        iterator = null;
        return (Iterator<Object>) it;
    }
}
