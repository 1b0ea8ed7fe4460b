// Stand-in for Compose ui-geometry's Offset: a packed long (x float bits high, y low); boxed as q1.o_2 (for_ = the
// packed value), with the operators its callers use; geometry.DelayEvent and geometry.PackedOffset are its subclasses.
package q1;

public class o_2 {
    public final long for_;

    public o_2(long packed) {
        this.for_ = packed;
    }

    static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    static float x(long o) {
        return Float.intBitsToFloat((int) (o >>> 32));
    }

    static float y(long o) {
        return Float.intBitsToFloat((int) o);
    }

    /** a + b */
    public static long else_(long a, long b) {
        return pack(x(a) + x(b), y(a) + y(b));
    }

    /** a - b */
    public static long goto_(long a, long b) {
        return pack(x(a) - x(b), y(a) - y(b));
    }

    /** offset * scale */
    public static long this_(float scale, long offset) {
        return pack(x(offset) * scale, y(offset) * scale);
    }

    /** getDistance() */
    public static float break_(long offset) {
        return (float) Math.hypot(x(offset), y(offset));
    }

    /** getDistanceSquared() */
    public static float case_(long offset) {
        return x(offset) * x(offset) + y(offset) * y(offset);
    }

    /** toString */
    public static String new_(Object label, long offset) {
        return label + "(" + x(offset) + ", " + y(offset) + ")";
    }
}
