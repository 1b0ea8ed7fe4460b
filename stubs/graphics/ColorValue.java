// Stand-in for Compose ui-graphics' Color, boxed (value = the packed colour), and its statics, under an invented name.
package graphics;

public final class ColorValue {
    /** Color.White */
    public static final long HIGHLIGHT = r1.n_2.case_;
    /** Color.Black */
    public static final long SHADE = r1.n_2.new_;

    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }

    /** color.copy(alpha) */
    public static long withAlpha(float alpha, long color) {
        return r1.n_2.try_(alpha, color);
    }
}
