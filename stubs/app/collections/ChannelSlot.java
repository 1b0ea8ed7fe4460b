// Stand-in name for kotlin.collections.ArrayDeque (invented: app.collections.ChannelSlot; the one class is qa.c_2):
// PeakSelectionCollector's per-channel sample window. Its Java reads the deque's size as the field `count` (kept equal
// to size() by the two mutators it calls) and Kotlin's first() / lastOrNull() / get(index).
package app.collections;

public class ChannelSlot<E> extends collect.ChannelSlot<E> {
    public int count;

    @Override
    public void addLast(E e) {
        super.addLast(e);
        count = size();
    }

    @Override
    public E removeFirst() {
        E e = super.removeFirst();
        count = size();
        return e;
    }

    public E first() {
        return getFirst();
    }

    public E lastOrNull() {
        return peekLast();
    }

    public E get(int index) {
        if (index < 0 || index >= size()) throw new IndexOutOfBoundsException("index: " + index + ", size: " + size());
        java.util.Iterator<E> it = iterator();
        for (int i = 0; i < index; i++) it.next();
        return it.next();
    }
}
