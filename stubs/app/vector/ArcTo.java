// Stand-in for Compose ui's PathNode.ArcTo under an invented name: a path node of the vector icon (nothing draws).
package app.vector;

public final class ArcTo extends x1.PathNode {
    public ArcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf,
            boolean isPositiveArc, float arcStartX, float arcStartY) {
        super("ArcTo", horizontalEllipseRadius, verticalEllipseRadius, theta, isMoreThanHalf ? 1f : 0f,
                isPositiveArc ? 1f : 0f, arcStartX, arcStartY);
    }
}
