/*
 * A hash set that never changes. It keeps its elements in order in one array and, for lookups, in
 * an open-addressed table indexed with a bit mask. contains probes the table, while iteration,
 * copying and the list view read the ordered array. The hash code is computed elsewhere and passed
 * in, then returned as is. EMPTY shares a single zero-length array as both the elements and the
 * table.
 */
package app.collect;

public final class RegularImmutableSet extends ImmutableSet {
    public static final Object[] EMPTY_ARRAY;
    public static final RegularImmutableSet EMPTY;
    public final transient Object[] elements;
    public final transient int hash;
    public final transient int mask;
    public final transient int size;
    public final transient Object[] table;

    static {
        Object[] objArr = new Object[0];
        EMPTY_ARRAY = objArr;
        // With a zero-length table, contains returns false before any probing, so a mask of 0 is
        // never used.
        EMPTY = new RegularImmutableSet(0, 0, 0, objArr, objArr);
    }

    public RegularImmutableSet(int hash, int mask, int size, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final boolean contains(Object obj) {
        Object[] objArr = this.table;
        // null is never a member, and the length check avoids indexing into the empty table.
        if (objArr.length != 0 && obj != null) {
            // Open addressing: probe successive slots until a match or an empty slot.
            int hashCode = Hashes.tableHash(obj);
            while (true) {
                // The mask keeps the slot in range. For example, mask 7 and hash 13 give slot 5; a
                // collision moves on to 6 and then 7, and 8 & 7 wraps back to 0.
                int i = hashCode & this.mask;
                Object candidate = objArr[i];
                // The probe loop ends only on a match or an empty slot, so the table must keep at
                // least one null slot.
                if (candidate == null) {
                    return false;
                }
                if (candidate.equals(obj)) {
                    return true;
                }
                hashCode = i + 1;
            }
        }
        return false;
    }

    @Override
    public final int copyInto(int i, Object[] objArr) {
        Object[] source = this.elements;
        int count = this.size;
        System.arraycopy(source, 0, objArr, i, count);
        // Returns the next free index in the target: starting at 2 and copying 3 elements gives 5.
        return i + count;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final Frame createAsList() {
        Object[] objArr = this.elements;
        // The list view reads the elements array, so it follows the array's order rather than the
        // table's slot order.
        return Frame.asImmutableList(this.size, objArr);
    }

    @Override
    public final KeySet newIterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean fullOrPartial() {
        return false;
    }

    @Override
    public final Object[] internalArray() {
        // An offset of 0 together with a length equal to size means the elements fill positions 0
        // up to size of this array.
        return this.elements;
    }

    @Override
    public final int packSubstantialLength() {
        return this.size;
    }
}
