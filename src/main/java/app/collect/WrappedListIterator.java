/*
 * A list iterator over a WrappedList that reaches the underlying iterator only through delegate(),
 * which calls refresh() before every access. Reads and set are forwarded unchanged. add also keeps
 * the owner's state up to date: it raises the owner's modification count and calls onFirstAdd when
 * the element just added was the first one.
 */
package app.collect;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends PendingCounter implements ListIterator {
    public final WrappedList owner;

    public WrappedListIterator(WrappedList wrappedList) {
        super(wrappedList);
        this.owner = wrappedList;
    }

    @Override
    public final void add(Object obj) {
        WrappedList wrappedList = this.owner;
        // Checked before the add, because afterwards the list is never empty and the first add
        // could not be told apart.
        boolean isEmpty = wrappedList.isEmpty();
        delegate().add(obj);
        // Raising the owner's count after the add records the structural change on the owner.
        wrappedList.modCount.count++;
        if (isEmpty) {
            wrappedList.onFirstAdd();
        }
    }

    @Override
    public final boolean hasPrevious() {
        return delegate().hasPrevious();
    }

    public final ListIterator delegate() {
        // refresh runs before every forwarded call, so each method works on the iterator it leaves
        // in delegateIterator.
        refresh();
        return (ListIterator) this.delegateIterator;
    }

    @Override
    public final int nextIndex() {
        return delegate().nextIndex();
    }

    @Override
    public final Object previous() {
        return delegate().previous();
    }

    @Override
    public final int previousIndex() {
        return delegate().previousIndex();
    }

    @Override
    public final void set(Object obj) {
        delegate().set(obj);
    }

    public WrappedListIterator(WrappedList wrappedList, int i) {
        // Starts the underlying iterator at index i of the owner's delegate list instead of at its
        // default position.
        super(wrappedList, ((List) wrappedList.delegate).listIterator(i));
        this.owner = wrappedList;
    }
}
