// Stand-in for Compose ui-graphics' Color statics under the mission panel's invented name: copy(alpha) of a packed
// Color long (app.graphics.ColorUtils.copyAlpha), Black, and Transparent (INACTIVE: an unselected row's fill).
package app.ui.motion;

public final class ColorUtils {
    public static final long BLACK = r1.n_2.new_;
    public static final long INACTIVE = r1.n_2.catch_;

    private ColorUtils() {
    }

    public static long withAlpha(float alpha, long color) {
        return app.graphics.ColorUtils.copyAlpha(alpha, color);
    }
}
