// Stand-in name for kotlin.collections.ArraysKt.fill (invented): fills with zero.
package stdlib;

public final class ByteArrays {
    private ByteArrays() {
    }

    public static void reset(float[] array) {
        java.util.Arrays.fill(array, 0f);
    }
}
