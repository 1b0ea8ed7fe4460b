package app.collect;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;

/**
 * An immutable collection.  Does not permit null elements.
 */
public abstract class FrozenCollection extends AbstractCollection implements Serializable {

    @Override
    public abstract boolean contains(Object object);

    @Override
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection newElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection oldElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns this collection as a list.
     */
    public abstract Frame asList();

    /**
     * Returns {@code true} if this collection is a view of a larger one.
     * @return true if partial view
     */
    public boolean isPartialView() {
        return fullOrPartial();
    }

    /** isPartialView under the name the subclasses give it: false unless a subclass is a view of a larger one. */
    public boolean fullOrPartial() {
        return false;
    }

    @Override
    public Iterator iterator() {
        return newIterator();
    }

    public abstract KeySet newIterator();

    /**
     * Copies the elements to the destination array.
     * @param offset
     *            the index in dest at which copying begins
     * @param dest
     *            the array to copy into
     * @return the index after the last copied element
     */
    public abstract int copyInto(int offset, Object[] dest);

    @Override
    public final Spliterator spliterator() {
        return Spliterators.spliterator(this, Spliterator.ORDERED | Spliterator.NONNULL | Spliterator.IMMUTABLE);
    }

    public static final Object[] EMPTY_ARRAY = {};

    @Override
    public final Object[] toArray() {
        // An empty collection returns the shared EMPTY_ARRAY itself; otherwise a new Object[] is
        // made.
        return toArray(EMPTY_ARRAY);
    }

    /**
     * Start index of the elements within {@link #internalArray()}.
     */
    public int getOffset() {
        throw new UnsupportedOperationException();
    }

    /**
     * End index of the elements within {@link #internalArray()}.
     */
    public int getEnd() {
        return packSubstantialLength();
    }

    /** getEnd under the name the subclasses give it. */
    public int packSubstantialLength() {
        throw new UnsupportedOperationException();
    }

    /**
     * The backing array, or null if there is none.
     */
    public Object[] internalArray() {
        // Null makes toArray fall back to copyInto.
        return null;
    }

    @Override
    public final Object[] toArray(Object[] other) {
        // Throws NullPointerException for a null argument.
        other.getClass();
        int size = size();
        if (other.length < size) {
            var internal = internalArray();
            if (internal != null) {
                // The copy is taken straight from the backing range and keeps the runtime
                // component type of the given array.
                return Arrays.copyOfRange(internal, getOffset(), getEnd(), other.getClass());
            }
            // Only the component type of the given array is kept; its contents are not carried
            // into the new array of length size.
            if (other.length != 0) {
                other = Arrays.copyOf(other, 0);
            }
            other = Arrays.copyOf(other, size);
        } else if (other.length > size) {
            // When the array is larger, the slot after the last element is set to null, as
            // Collection.toArray requires.
            other[size] = null; // null-terminate
        }
        copyInto(0, other);
        return other;
    }
}
