// Stand-in name for kotlin.jvm.internal.ArrayIterator (R8 name): iterates an array.
package kotlin.jvm.internal;

public final class o_2 implements java.util.Iterator<Object>, kotlin.jvm.internal.markers.KMappedMarker {
    private final Object[] array;
    private int index;

    public o_2(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) throw new java.util.NoSuchElementException(String.valueOf(index));
        return array[index++];
    }
}
