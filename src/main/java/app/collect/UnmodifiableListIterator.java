/*
 * Walks a frame in both directions by moving an index cursor, without ever changing the frame. The
 * cursor sits between elements: next reads at the cursor and then moves it forward, and previous
 * moves it back and then reads, so calling next and then previous returns the same element twice.
 * Every method that would change the list throws UnsupportedOperationException.
 */
package app.collect;

import Support.CoroutineErrors;
import app.check.Assertions;
import java.util.ListIterator;

public final class UnmodifiableListIterator extends KeySet implements ListIterator {
    public int cursor;
    public final Frame list;
    public final int size;

    public UnmodifiableListIterator(Frame frame, int i) {
        int size = frame.size();
        Assertions.checkIndex(i, size);
        // The size is read once here, and hasNext compares the cursor against this stored value.
        this.size = size;
        this.cursor = i;
        this.list = frame;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // The post-increment returns the element at the old cursor and leaves the cursor one
            // place past it.
            return elementAt(this.cursor++);
        }
        CoroutineErrors.noSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            // Decrementing first puts the cursor back on the element just read, so for example
            // cursor 3 reads index 2 and stays at 2.
            int i = this.cursor - 1;
            this.cursor = i;
            return elementAt(i);
        }
        CoroutineErrors.noSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        // Returns -1 at the start of the list, as ListIterator requires.
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
