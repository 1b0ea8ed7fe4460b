/*
 * Exposes every second array slot from a start offset as a read-only list of length elements,
 * marked as a partial view.
 */
package app.collect;

import app.check.Assertions;

import java.util.Objects;

/**
 * A list view over every second element of an array, starting at an offset.
 */
public final class IndexedArrayList extends Frame {

    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public IndexedArrayList(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        Assertions.checkElementIndex(index, length);
        // Index i maps to slot 2i + offset; for example, offset 1 and index 2 read elements[5]. A
        // null slot throws NullPointerException.
        var element = elements[index * 2 + offset];
        return Objects.requireNonNull(element);
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }
}
