// Stand-in for Compose ui-graphics' Path() factory and its direction mapping under an invented name.
package graphics;

public final class PathMeasureFactory {
    private PathMeasureFactory() {
    }

    /** Path() */
    public static PathBuilder create() {
        return new PathBuilder();
    }

    /** Path.Direction to android.graphics.Path.Direction */
    public static android.graphics.Path.Direction direction(PathDirection direction) {
        return direction == PathDirection.CounterClockwise ? android.graphics.Path.Direction.CCW
                : android.graphics.Path.Direction.CW;
    }
}
