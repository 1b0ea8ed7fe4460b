/*
 * An immutable list over an array prefix; only the first size slots are visible, and the array is
 * held as passed in.
 */
package app.collect;

import app.check.Assertions;

/**
 * An immutable list over the first size elements of an array.
 */
public final class RouteTarget extends Frame {
    /**
     * A single shared empty instance, which asImmutableList returns for every size of 0.
     */
    public static final RouteTarget EMPTY = new RouteTarget(new Object[0], 0);

    public final transient Object[] array;
    public final transient int size;

    public RouteTarget(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        // The index is checked against size, not the array's length, so slots past size stay
        // unreachable.
        Assertions.checkElementIndex(index, size);
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public int copyInto(int offset, Object[] dest) {
        // One bulk copy of the visible prefix replaces the element-by-element loop in Frame.
        System.arraycopy(array, 0, dest, offset, size);
        return offset + size;
    }

    @Override
    public Object[] internalArray() {
        return array;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public int packSubstantialLength() {
        return size;
    }
}
