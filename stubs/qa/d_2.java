// Stand-in for kotlin.collections.ArraysKt under its R8 name: each member hands on to the real function or the JDK.
package qa;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class d_2 {
    private d_2() {
    }

    /** joinToString of bytes with a separator; mask 32 leaves out the transform. */
    public static String A(CharSequence separator, byte[] array, int mask, Function1 transform) {
        return ArraysKt.joinToString(array, separator, "", "", -1, "...", (mask & 32) != 0 ? null : transform);
    }

    /** plus */
    public static byte[] D(byte[] a, byte[] b) {
        byte[] result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /** take(n) */
    public static List F(int[] array, int n) {
        return ArraysKt.take(array, n);
    }

    /** toList */
    public static List I(Object[] array) {
        return ArraysKt.toList(array);
    }

    /** copyInto: mask 4 = startIndex 0, mask 8 = endIndex size. */
    public static byte[] k(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex, int mask) {
        int start = (mask & 4) != 0 ? 0 : startIndex;
        int end = (mask & 8) != 0 ? source.length : endIndex;
        System.arraycopy(source, start, destination, destinationOffset, end - start);
        return destination;
    }

    /** copyOfRange */
    public static byte[] l(int from, int to, byte[] array) {
        return ArraysKt.copyOfRange(array, from, to);
    }

    /** fill */
    public static void q(int[] array, int value) {
        Arrays.fill(array, value);
    }

    /** fill */
    public static void r(long[] array, long value) {
        Arrays.fill(array, value);
    }

    /** filterNotNull */
    public static List s(Object[] array) {
        return ArraysKt.filterNotNull(array);
    }

    /** indices */
    public static IntRange u(int[] array) {
        return ArraysKt.getIndices(array);
    }

    /** getOrNull */
    public static Float w(float[] array, int index) {
        return ArraysKt.getOrNull(array, index);
    }
}
