// Stand-in for Compose ui's PathBuilder under the invented name xmltree.PathBuilder (hud icons, VectorAssetLoader):
// a twin (subclass) of pathdsl.VectorPathBuilder < ac.o_2.
package xmltree;

public class PathBuilder extends pathdsl.VectorPathBuilder {
    public PathBuilder(int capacity) {
        super(capacity);
    }

    /** arcToRelative(horizontalEllipseRadius, verticalEllipseRadius, 0, false, isPositiveArc, dx, dy) as the
     *  throttle gauge's icon calls it (radii, end point, sweep flag). */
    public PathBuilder arcToRelative(float a, float b, float dx, float dy, boolean isPositiveArc) {
        add("RelativeArcTo", a, b, 0f, 0f, isPositiveArc ? 1f : 0f, dx, dy);
        return this;
    }
}
