// Stand-in name for kotlin.collections.ArraysKt members (invented name).
package collections;

public class ByteArrays {
    protected ByteArrays() {
    }

    /** copyInto(destination, destinationOffset, startIndex, endIndex) */
    public static Object[] copyInto(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }

    /** copyInto with startIndex 0 */
    public static Object[] copyIntoDefault(int destinationOffset, int endIndex, int mask, Object[] source, Object[] destination) {
        // mask is ignored: destinationOffset and endIndex are used as passed, where Kotlin's
        // defaults would be 0 and source.size.
        System.arraycopy(source, 0, destination, destinationOffset, endIndex);
        return destination;
    }

    public static byte[] copyOfRange(int from, int to, byte[] array) {
        return kotlin.collections.ArraysKt.copyOfRange(array, from, to);
    }

    public static Object[] copyOfRange(Object[] array, int from, int to) {
        return kotlin.collections.ArraysKt.copyOfRange(array, from, to);
    }

    public static Integer getOrNull(int[] array, int index) {
        return index >= 0 && index < array.length ? array[index] : null;
    }

    public static int indexOf(Object[] array, Object element) {
        return kotlin.collections.ArraysKt.indexOf(array, element);
    }
}
