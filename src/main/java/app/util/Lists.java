package app.util;

/**
 * Byte-to-text helpers of the Kotlin Uuid (app.uuid.Uuid.toString), and Kotlin's listOf.
 */
public final class Lists {
    private static final byte[] HEX_DIGITS = "0123456789abcdef".getBytes();

    private Lists() {
    }

    /**
     * Writes bytes startByte (inclusive) to endByte (exclusive) of value, byte 0 the most
     * significant, as two lowercase hex digits each into dest from destOffset.
     */
    public static void writeHexDigits(long value, byte[] dest, int destOffset, int startByte, int endByte) {
        int out = destOffset;
        for (int i = startByte; i < endByte; i++) {
            int b = (int) (value >>> (56 - i * 8)) & 0xff;
            dest[out++] = HEX_DIGITS[b >>> 4];
            dest[out++] = HEX_DIGITS[b & 0xf];
        }
    }

    /** A read-only list of one element (Kotlin listOf(element)). */
    public static java.util.List listOf(Object element) {
        return java.util.Collections.singletonList(element);
    }
}
