package util;

/**
 * Byte-array helpers of the camera SDK's parsers.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static byte[] concat(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    /** An empty frame: no bytes, or only zeros. */
    public static boolean isRawFrame(byte[] data) {
        if (data == null) return true;
        for (byte b : data) {
            if (b != 0) return false;
        }
        return true;
    }
}
