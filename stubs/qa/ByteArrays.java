// Stand-in name for kotlin.collections.ArraysKt.copyOfRange (invented name in this package).
package qa;

public final class ByteArrays {
    private ByteArrays() {
    }

    public static byte[] copyRange(int from, int to, byte[] array) {
        return kotlin.collections.ArraysKt.copyOfRange(array, from, to);
    }
}
