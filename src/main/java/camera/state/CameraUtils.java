/*
 * Static helpers that append a value and a suffix character to a builder, copy a prefix of a fixed
 * table of the integers 1 to 9, and decrement a non-zero value.
 */
package camera.state;

public abstract class CameraUtils {
    public static final int[] defaultValues = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9};

    /**
     * Returns the builder's whole contents, not only the part just appended.
     */
    public static final String appendInt(StringBuilder sb, int countValue, char suffix) {
        sb.append(countValue);
        sb.append(suffix);
        return sb.toString();
    }

    public static final int[] copyOfLength(int size) {
        int[] result = new int[size];
        // Size must be 0 to 9. A negative size fails earlier, at the array allocation, and a size
        // above 9 makes arraycopy throw IndexOutOfBoundsException. For example, copyOfLength(5)
        // gives {1, 2, 3, 4, 5}.
        System.arraycopy(CameraUtils.defaultValues, 0, result, 0, size);
        return result;
    }

    public static final int[] copyFiveDefaults() {
        return copyOfLength(5);
    }

    public static final int decrementNonZero(int value) {
        if (value == 0) {
            // throw null raises a NullPointerException, so zero is rejected rather than returned
            // as -1.
            throw null;
        }
        return value - 1;
    }

    public static final String appendString(StringBuilder sb, String text, char suffix) {
        sb.append(text);
        sb.append(suffix);
        return sb.toString();
    }
}
