// Stand-in for Compose ui's PathBuilder under an invented name (readable method names): a twin (subclass) of ac.o_2.
package pathdsl;

public class VectorPathBuilder extends ac.o_2 {
    public final java.util.ArrayList<Object> nodes = for_;

    public VectorPathBuilder(int capacity) {
        super(capacity);
    }

    public VectorPathBuilder moveTo(float x, float y) { while_(x, y); return this; }
    public VectorPathBuilder lineTo(float x, float y) { super_(x, y); return this; }
    public VectorPathBuilder lineToRelative(float dx, float dy) { throw_(dx, dy); return this; }
    public VectorPathBuilder horizontalLineTo(float x) { const_(x); return this; }
    public VectorPathBuilder horizontalLineToRelative(float dx) { final_(dx); return this; }
    public VectorPathBuilder verticalLineTo(float y) { public_(y); return this; }
    public VectorPathBuilder verticalLineToRelative(float dy) { return_(dy); return this; }
    public VectorPathBuilder curveTo(float x1, float y1, float x2, float y2, float x3, float y3) { break_(x1, y1, x2, y2, x3, y3); return this; }
    public VectorPathBuilder curveToRelative(float a, float b, float c, float d, float e, float f) { catch_(a, b, c, d, e, f); return this; }
    public VectorPathBuilder reflectiveCurveTo(float x1, float y1, float x2, float y2) { import_(x1, y1, x2, y2); return this; }
    public VectorPathBuilder reflectiveCurveToRelative(float a, float b, float c, float d) { native_(a, b, c, d); return this; }
    public VectorPathBuilder close() { this_(); return this; }
}
