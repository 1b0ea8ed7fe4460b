/*
 * Keeps long keys in ascending order with their values in a parallel array, and neither method
 * writes to these arrays: put builds a new map and indexOfKey binary-searches the keys. A null
 * value marks an entry that put leaves out of the copy.
 */
package app.store2;

public final class LongSortedMap {
    public final int size;
    public final long[] keys;
    public final Object[] values;
    public LongSortedMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    // Index of the key, or a negative value when it is absent.
    public final int indexOfKey(long key) {
        // With size 0, high is -1, the search is skipped and -1 is returned.
        int high = this.size - 1;
        int low = 0;
        if (high != -1) {
            long[] keys = this.keys;
            if (high != 0) {
                while (low <= high) {
                    // The unsigned shift halves the sum correctly even when low + high exceeds
                    // Integer.MAX_VALUE.
                    int i = (low + high) >>> 1;
                    long compareKey = keys[i] - key;
                    if (compareKey < 0) {
                        low = i + 1;
                    } else if (compareKey <= 0) {
                        return i;
                    } else {
                        high = i - 1;
                    }
                }
                // low is the insertion point. Example: keys [10, 20, 30] and key 25 probe index 1
                // (low becomes 2), then index 2 (high becomes 1), and return -3.
                return -(low + 1);
            }
            long k = keys[0];
            if (k == key) {
                return 0;
            }
            if (k <= key) {
                return -1;
            }
            return -2;
        }
        return -1;

    }
    public final LongSortedMap put(long key, Object value) {
        Object[] thisValues = this.values;
        // Only non-null values are counted, so the result holds those entries plus the new one.
        int presentValues = 0;
        for (Object thisValue : thisValues) {
            if (thisValue != null) {
                presentValues++;
            }
        }
        int newSize = presentValues + 1;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        if (newSize > 1) {
            int thisKey = 0;
            long[] thisKeys = this.keys;
            int thisSize = this.size;
            int newKey = 0;
            while (true) {
                if (!(newKey < newSize && thisKey < thisSize)) {
                    break;
                }
                long k = thisKeys[thisKey];
                Object v = thisValues[thisKey];
                // The new entry goes in front of the first stored key greater than it, and copying
                // pauses there.
                if (k > key) {
                    newKeys[newKey] = key;
                    newValues[newKey] = value;
                    newKey++;
                    break;
                }
                if (v != null) {
                    newKeys[newKey] = k;
                    newValues[newKey] = v;
                    newKey++;
                }
                thisKey++;
            }
            // Reaching the end means no stored key was greater, so the new entry goes last.
            // Example: keys [10, 30] with put(20) copy 10, insert 20 at index 1, then the tail
            // loop copies 30, giving [10, 20, 30].
            if (thisKey == thisSize) {
                int i = presentValues;
                newKeys[i] = key;
                newValues[i] = value;
            } else {
                while (newKey < newSize) {
                    long k2 = thisKeys[thisKey];
                    Object v2 = thisValues[thisKey];
                    if (v2 != null) {
                        newKeys[newKey] = k2;
                        newValues[newKey] = v2;
                        newKey++;
                    }
                    thisKey++;
                }
            }
        } else {
            newKeys[0] = key;
            newValues[0] = value;
        }
        return new LongSortedMap(newSize, newKeys, newValues);
    }
}
