// Stand-in for Compose ui-graphics' Color (a packed long: the sRGB ARGB in the high 32 bits) and its companion
// constants: new_ Black, case_ White, catch_ Transparent, class_ Unspecified; try_(alpha, color) = copy(alpha).
package r1;

public class n_2 {
    public static final long new_ = of(0xFF000000);
    public static final long case_ = of(0xFFFFFFFF);
    public static final long catch_ = of(0x00000000);
    public static final long class_ = 16L;
    public static final long break_ = of(0xFFFF0000);
    public static final long try_ = of(0xFF888888);

    /** The color value of a boxed Color. */
    public final long for_;

    public n_2(long value) {
        this.for_ = value;
    }

    static long of(int argb) {
        return ((long) argb) << 32;
    }

    static int argb(long color) {
        return (int) (color >>> 32);
    }

    /** copy(alpha = alpha) */
    public static long try_(float alpha, long color) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return of((a << 24) | (argb(color) & 0xFFFFFF));
    }

    /** alpha of the color, 0 to 1 */
    public static float else_(long color) {
        return (argb(color) >>> 24) / 255f;
    }

    /** equals */
    public static boolean case_(long a, long b) {
        return a == b;
    }

    /** Boxed Colors are equal when their packed values are. */
    @Override
    public boolean equals(Object other) {
        return other instanceof n_2 && for_ == ((n_2) other).for_;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(for_);
    }
}
