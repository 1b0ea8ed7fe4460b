package app.collect;

import pool.ErrorReporter;

import java.util.Arrays;
import java.util.Collection;

/**
 * A builder for an immutable sequence of elements that uses an array as a growable
 * container.
 */
public abstract class ArrayBuilder {
    /**
     * The current contents.
     * The first {@link #size} elements are valid.
     */
    public Object[] contents;
    /**
     * The count of elements added so far.
     */
    public int size;

    /**
     * Creates a builder with the requested initial capacity.
     *
     * @param initialCapacity
     *            the capacity of the builder internals
     */
    public ArrayBuilder(int initialCapacity) {
        Checks.checkNonnegative(initialCapacity, "initialCapacity");
        contents = new Object[initialCapacity];
        size = 0;
    }

    /**
     * Returns a capacity at least as large as the given minimum capacity. Returns
     * the current capacity increased by at least 50% if that is sufficient.
     * Reports an error if minCapacity is negative.
     */
    public static int expandCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            // a negative minimum means the required size overflowed int
            ErrorReporter.throwArgumentError("cannot store more than MAX_VALUE elements");
            return 0;
        }
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        // Grows by half plus one, so 10 becomes 16 and 0 becomes 1.
        var newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            // If that is still too small, round up to a power of two: minCapacity 20 gives 32.
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // A capacity that overflowed to a negative value is clamped to Integer.MAX_VALUE.
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }

    /**
     * Makes room for the given number of additional elements, copying the
     * inner array if it is too short or must not be written to.
     *
     * @param minCapacity
     *            the count of elements about to be added
     */
    public final void ensureCapacity(int minCapacity) {
        var al = contents;
        // The argument counts elements to add, so the required total is size plus it.
        var newCapacity = expandCapacity(al.length, size + minCapacity);
        // A copy is made even without growth when mustCopy is set, so a flagged array is replaced
        // before this builder writes into it.
        if (newCapacity > al.length || mustCopy) {
            contents = Arrays.copyOf(contents, newCapacity);
            mustCopy = false;
        }
    }

    /**
     * Appends the given element to this builder.
     *
     * @param e
     *            the object to add
     * @throws NullPointerException
     *             in case the given object is null
     */
    public final void append(Object e) {
        // Throws NullPointerException before any capacity change, leaving the builder untouched.
        e.getClass();// null check
        ensureCapacity(1);
        contents[size++] = e;
    }

    /**
     * Adds all given elements; elements of a {@link FrozenCollection} are copied
     * straight into the inner array.
     */
    public final void addAll(Iterable elements) {
        if (elements instanceof Collection) {
            var collection = (Collection) elements;
            ensureCapacity(collection.size());
            if (collection instanceof FrozenCollection) {
                // Capacity was ensured above, and copyInto returns the index after the last copied
                // element, which becomes the new size.
                size = ((FrozenCollection) collection).copyInto(size, contents);
                return;
            }
        }
        // Other iterables are added one at a time through add.
        for (var e : elements) {
            add(e);
        }
    }

    /**
     * Adds the given element to this builder.
     *
     * @param e
     *            the element to append
     * @return this builder
     */
    public abstract ArrayBuilder add(Object e);

    /**
     * Set when the inner array has to be copied before the next write.
     */
    public boolean mustCopy;
}
