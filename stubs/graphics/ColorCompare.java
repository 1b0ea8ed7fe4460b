// Stand-in for Compose ui-graphics' Color equality (packed colour longs) under an invented name.
package graphics;

public final class ColorCompare {
    private ColorCompare() {
    }

    public static boolean sameColor(long a, long b) {
        return app.graphics.ColorUtils.sameColor(a, b);
    }
}
