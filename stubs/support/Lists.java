// Stand-in name for kotlin collection / TextUnit helpers R8 merged under an invented name (support.Lists).
package support;

public final class Lists {
    private Lists() {
    }

    /** listOfNotNull(element) */
    public static <T> java.util.List<T> listOfNotNull(T element) {
        return element == null ? java.util.Collections.<T>emptyList() : java.util.Collections.singletonList(element);
    }

    /** listOf(elements) */
    public static java.util.List listOf(Object... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    /** throwIndexOverflow() */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** TextUnit checkArithmetic: an unspecified TextUnit cannot be scaled. */
    public static void checkUnit(long textUnit) {
        if ((textUnit & 0xff00000000L) == 0) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
    }

    /** pack(unitBits, value) */
    public static long packUnit(float value, long unitBits) {
        return unitBits | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }
}
