// Stand-in for Compose ui-geometry's Offset (boxed) under an invented name: the point Canvas.drawPoints takes.
package geometry;

public final class Point2 {
    public final long packedValue;

    public Point2(long packedValue) {
        this.packedValue = packedValue;
    }
}
