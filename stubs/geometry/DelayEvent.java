// Stand-in for Compose ui-geometry's Offset arithmetic under an invented name (offsets packed as x/y float bits),
// and the Offset boxed as an object (a q1.o_2; value = the packed offset; geometry.PackedOffset is one).
package geometry;

public class DelayEvent extends q1.o_2 {
    public final long value;

    public DelayEvent(long value) {
        super(value);
        this.value = value;
    }

    /** a + b */
    public static long offsetBy(long a, long b) {
        return offset(a, b);
    }

    /** a - b */
    public static long subtract(long a, long b) {
        return pack(x(a) - x(b), y(a) - y(b));
    }

    /** a + b */
    public static long offset(long a, long b) {
        return pack(x(a) + x(b), y(a) + y(b));
    }

    /** offset * factor */
    public static long polar(float factor, long offset) {
        return pack(x(offset) * factor, y(offset) * factor);
    }

    private static float x(long o) {
        return Float.intBitsToFloat((int) (o >> 32));
    }

    private static float y(long o) {
        return Float.intBitsToFloat((int) o);
    }

    private static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }
}
