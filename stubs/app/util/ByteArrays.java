// Stand-in name for kotlin.collections.ArraysKt.getOrNull.
package app.util;

public final class ByteArrays {
    private ByteArrays() {
    }

    /**
     * Index comes first here, unlike Kotlin's getOrNull, which takes the array first.
     */
    public static Object getOrNull(int index, Object[] array) {
        return index >= 0 && index < array.length ? array[index] : null;
    }
}
