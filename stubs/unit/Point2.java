// Stand-in for Compose ui-unit's Dp statics under an invented name: Dp equality (the float values compared).
package unit;

public final class Point2 {
    private Point2() {
    }

    /** Dp.equals(a, b) */
    public static boolean isEqual(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
