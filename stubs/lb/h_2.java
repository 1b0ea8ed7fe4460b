// Stand-in for kotlin.collections.IndexingIterator under its R8 name: this_ = the source, next() = qa.r_2.
package lb;

import java.util.Iterator;

public final class h_2 implements Iterator<Object>, kotlin.jvm.internal.markers.KMappedMarker {
    public final Iterator<?> this_;
    private int index;

    public h_2(Iterator<?> source) {
        this.this_ = source;
    }

    @Override
    public boolean hasNext() {
        return this_.hasNext();
    }

    @Override
    public Object next() {
        int i = index++;
        if (i < 0) throw new ArithmeticException("Index overflow has happened.");
        return new qa.r_2(i, this_.next());
    }
}
