/*
 * An immutable, random-access list whose subclasses supply only get and size; every other read,
 * the iterators, subList, search, copying, equals and hashCode are built on those two. Index-based
 * mutators are final and throw UnsupportedOperationException. Elements are never null, so search
 * treats null as absent.
 */
package app.collect;

import app.check.Assertions;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

/**
 * An immutable list; does not permit null elements.
 */
public abstract class Frame extends FrozenCollection implements List, RandomAccess {

    /**
     * The first size elements of contents as an immutable list; the array is used, not copied.
     */
    public static RouteTarget asImmutableList(int size, Object[] contents) {
        // A size of 0 returns the shared EMPTY and ignores contents. Otherwise the list reads the
        // caller's array directly, so later writes to its first size slots show through the list.
        return size == 0 ? RouteTarget.EMPTY : new RouteTarget(contents, size);
    }

    @Override
    public abstract Object get(int index);

    @Override
    public final Frame asList() {
        return this;
    }

    @Override
    public KeySet newIterator() {
        // Iteration starts at index 0 and reads through get, so a subclass need supply nothing
        // more for it to work.
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public UnmodifiableListIterator listIterator(int index) {
        return new UnmodifiableListIterator(this, index);
    }

    @Override
    public Frame subList(int fromIndex, int toIndex) {
        // The range is checked before any view is made; equal indices then give a length of 0 and
        // the shared EMPTY.
        Assertions.checkRange(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // The full range returns this same object, e.g. subList(0, 5) on a five-element list.
        if (length == size()) {
            return this;
        }
        return length == 0 ? RouteTarget.EMPTY : new ImmutableSubList(this, fromIndex, length);
    }

    @Override
    public boolean contains(Object object) {
        return indexOf(object) >= 0;
    }

    @Override
    public int indexOf(Object object) {
        // Null can never be an element, so it is answered with -1 without scanning.
        if (object == null) {
            return -1;
        }
        for (int i = 0, n = size(); i < n; i++) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object object) {
        if (object == null) {
            return -1;
        }
        for (int i = size() - 1; i >= 0; i--) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int copyInto(int offset, Object[] dest) {
        int size = size();
        // Writes size elements starting at offset and returns the next free slot: offset 2 with 3
        // elements fills dest[2..4] and returns 5. The caller must give dest enough room.
        for (int i = 0; i < size; i++) {
            dest[offset + i] = get(i);
        }
        return offset + size;
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any List qualifies, not only Frame: a Frame holding [1, 2] equals an ArrayList holding
        // [1, 2].
        if (!(object instanceof List)) {
            return false;
        }
        List other = (List) object;
        int size = size();
        if (other.size() != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (!Objects.equals(get(i), other.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        for (int i = 0, n = size(); i < n; i++) {
            // This is List's hash formula, so hashes match other lists with the same elements;
            // e.g. [7] gives 31 * 1 + 7 = 38. It calls each element's hashCode directly and relies
            // on no element being null.
            hashCode = 31 * hashCode + get(i).hashCode();
        }
        return hashCode;
    }
}
