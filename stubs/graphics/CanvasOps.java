// Stand-in for Compose ui-graphics' Canvas under an invented name: the operations draw.canvas.NoOpCanvas (EmptyCanvas)
// implements; no other canvas is made here.
package graphics;

/**
 * Lists the draw, clip and transform calls a canvas implements; unlike Compose's Canvas, drawArc
 * takes no angles or paint.
 */
public interface CanvasOps {
    void save();
    void setAlpha(float alpha);
    void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, Paint2 paint);
    void concatMatrix(float[] matrix);
    void drawPoint(geometry.Point2 point, Paint2 paint);
    void drawPath(Path2 path, Paint2 paint);
    void drawLayer(Gesture layer, long offset, long size, long pivot, Paint2 paint);
    void drawLine(long start, long end, Paint2 paint);
    void drawArc(float left, float top, float right, float bottom, int style);
    void translate(float dx, float dy);
    void drawCircle(float radius, long center, Paint2 paint);
    void restore();
    void drawRoundRectOutline(float left, float top, float right, float bottom, float radiusX, float radiusY, Paint2 paint);
    void resetMatrix();
    void drawEllipse(float left, float top, float right, float bottom, Paint2 paint);
    void endLayer();
    void clipPath(Path2 path);
    void scale(float sx, float sy);
    void drawNestedLayer(Gesture layer, long offset, Paint2 paint);
}
