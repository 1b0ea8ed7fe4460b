// Stand-in for Compose ui-graphics' Color (the boxed value class) under an invented name: value is the packed colour.
package app.anim;

public final class ColorUtils {
    /** Color.Black */
    public static final long BLACK = r1.n_2.new_;
    public final long value;

    private ColorUtils(long value) {
        this.value = value;
    }

    /** Color.box(value) */
    public static ColorUtils fromColor(long value) {
        return new ColorUtils(value);
    }
}
