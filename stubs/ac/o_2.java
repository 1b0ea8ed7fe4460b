// Stand-in for Compose ui's PathBuilder (androidx.compose.ui.graphics.vector.PathBuilder) under its R8 name: it
// records the path commands (for_ = the nodes) for an ImageVector; nothing is drawn.
package ac;

import java.util.ArrayList;
import x1.PathNode;

public class o_2 {
    public final ArrayList<Object> for_;

    public o_2(int capacity) {
        this.for_ = new ArrayList<>(capacity);
    }

    protected o_2 add(String kind, float... args) {
        for_.add(kind.equals("Close") ? x1.b.try_ : new PathNode(kind, args));
        return this;
    }

    /** moveTo */
    public o_2 while_(float x, float y) { return add("MoveTo", x, y); }
    /** lineTo */
    public o_2 super_(float x, float y) { return add("LineTo", x, y); }
    /** lineToRelative */
    public o_2 throw_(float dx, float dy) { return add("RelativeLineTo", dx, dy); }
    /** horizontalLineTo */
    public o_2 const_(float x) { return add("HorizontalTo", x); }
    /** horizontalLineToRelative */
    public o_2 final_(float dx) { return add("RelativeHorizontalTo", dx); }
    /** verticalLineTo */
    public o_2 public_(float y) { return add("VerticalTo", y); }
    /** verticalLineToRelative */
    public o_2 return_(float dy) { return add("RelativeVerticalTo", dy); }
    /** curveTo */
    public o_2 break_(float x1, float y1, float x2, float y2, float x3, float y3) { return add("CurveTo", x1, y1, x2, y2, x3, y3); }
    /** curveToRelative */
    public o_2 catch_(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) { return add("RelativeCurveTo", dx1, dy1, dx2, dy2, dx3, dy3); }
    /** reflectiveCurveTo */
    public o_2 import_(float x1, float y1, float x2, float y2) { return add("ReflectiveCurveTo", x1, y1, x2, y2); }
    /** reflectiveCurveToRelative */
    public o_2 native_(float dx1, float dy1, float dx2, float dy2) { return add("RelativeReflectiveCurveTo", dx1, dy1, dx2, dy2); }
    /** close */
    public o_2 this_() { return add("Close"); }
}
