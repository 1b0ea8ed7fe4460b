// Stand-in for Compose ui-graphics' Color helpers under an invented name: Color.copy(alpha) and Color.Gray.
package app.ui.util;

public final class ColorUtils {
    public static final long neutral = r1.n_2.try_;

    private ColorUtils() {
    }

    public static long withAlpha(float alpha, long color) {
        return r1.n_2.try_(alpha, color);
    }
}
