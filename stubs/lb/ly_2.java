// Stand-in for kotlin.sequences.FilteringSequence's iterator under its R8 name.
package lb;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ly_2 implements Iterator<Object>, kotlin.jvm.internal.markers.KMappedMarker {
    private final Iterator<?> source;
    private final ba_2 filter;
    private int state = -1;
    private Object next;

    public ly_2(ba_2 filter) {
        this.filter = filter;
        this.source = filter.sequence.iterator();
    }

    private void calcNext() {
        while (source.hasNext()) {
            Object item = source.next();
            if ((Boolean) filter.predicate.invoke(item) == filter.sendWhen) {
                next = item;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) calcNext();
        return state == 1;
    }

    @Override
    public Object next() {
        if (state == -1) calcNext();
        if (state == 0) throw new NoSuchElementException();
        Object result = next;
        next = null;
        state = -1;
        return result;
    }
}
