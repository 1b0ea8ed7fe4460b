/*
 * Binary search over the sorted prefix of int or long arrays, plus shared empty arrays. Both
 * searches return the found index or the bitwise complement of the insertion point.
 */
package util.collections;

public abstract class SortedArrays
{
    public static final long[] EMPTY_LONGS    = new long[0];
    public static final Object[] EMPTY_OBJECTS  = new Object[0];
    public static final int[] EMPTY_INTS  = new int[0];

    // Returns the index of key among the first n elements, or ~insertionPoint when absent.
    public static final int binarySearchInt(int n, int key, int[] a)
    {
        int lo = 0, hi = n - 1;
        while (lo <= hi) {
            // The addition binds before the unsigned shift, so even an overflowing lo + hi halves
            // correctly.
            int mid = lo + hi >>> 1;
            int midVal = a[mid];
            if (midVal < key) {
                lo = mid + 1;
            } else if (midVal <= key) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        // For example, [1,3,7] with n 3 and key 5 ends with lo 2, returning ~2 = -3; ~result
        // recovers the slot to insert at.
        return ~lo;
    }

    /**
     * Same algorithm for longs, but the array comes first in the argument order.
     */
    public static final int binarySearchLong(long[] a, int n, long key)
    {
        int lo = 0, hi = n - 1;
        while (lo <= hi) {
            int mid = lo + hi >>> 1;
            long midVal = a[mid];
            if (midVal < key) {
                lo = mid + 1;
            } else if (midVal <= key) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }
}
