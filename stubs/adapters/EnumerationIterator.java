// Stand-in name for kotlin.collections.CollectionsKt.iterator(Enumeration): an Iterator over an Enumeration.
package adapters;

import java.util.Enumeration;
import java.util.Iterator;

public final class EnumerationIterator implements Iterator<Object>, kotlin.jvm.internal.markers.KMappedMarker {
    private final Enumeration<?> enumeration;

    public EnumerationIterator(Enumeration<?> enumeration) {
        this.enumeration = enumeration;
    }

    @Override
    public boolean hasNext() {
        return enumeration.hasMoreElements();
    }

    @Override
    public Object next() {
        return enumeration.nextElement();
    }
}
