/*
 * A read-only window of size elements that starts offset places into a parent frame. get and
 * subList add the offset and hand off to the parent, and a sublist of a sublist is made from the
 * parent directly, so views never form a chain. Because internalArray returns the parent's array,
 * the window's place in that array is the parent's offset plus this offset.
 */
package app.collect;

import app.check.Assertions;
import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends Frame {
    public final Frame parent;
    public final transient int offset;
    public final transient int size;

    @Override
    public final int getOffset() {
        // For example, a parent offset of 2 and a window offset of 3 put this window's first
        // element at index 5 of the shared array.
        return this.parent.getOffset() + this.offset;
    }

    public ImmutableSubList(Frame frame, int offset, int size) {
        this.parent = frame;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final int packSubstantialLength() {
        // This is the exclusive end in the shared array: with the example above and a size of 4,
        // the end is 9.
        return this.parent.getOffset() + this.offset + this.size;
    }

    @Override
    public final Object get(int i) {
        // The bound is this window's size, not the parent's, so indices outside the window are
        // rejected even when the parent holds them.
        Assertions.checkElement(i, this.size);
        // With an offset of 3, index 1 reads index 4 of the parent.
        return this.parent.get(i + this.offset);
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Frame subList(int fromIndex, int toIndex) {
        Assertions.checkRange(fromIndex, toIndex, this.size);
        int start = this.offset;
        // Re-slices the parent instead of wrapping this view, so with an offset of 3, subList(1,
        // 3) becomes parent.subList(4, 6).
        return this.parent.subList(fromIndex + start, toIndex + start);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean fullOrPartial() {
        return true;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }
}
