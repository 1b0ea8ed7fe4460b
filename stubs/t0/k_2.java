// Stand-in for Compose material3's ColorScheme: the colors a color-scheme function was given (packed longs, in its
// parameter order; a defaulted one is Unspecified). app.motor.k_2 is its twin (subclass).
package t0;

public class k_2 {
    public final long[] colors;
    /** The first color (primary). */
    public long return_;
    /** The component colors cached on the scheme (none here). */
    public z_2 n;

    public k_2(long[] colors) {
        this.colors = colors;
        this.return_ = colors.length > 0 ? colors[0] : r1.n_2.class_;
    }
}
