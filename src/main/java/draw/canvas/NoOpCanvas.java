/*
 * CanvasOps in which every operation throws UnsupportedOperationException, whether it draws,
 * clips, transforms, sets alpha or saves and restores. Any path that really issues a canvas call
 * through it therefore fails at once and never silently draws nothing. It keeps no state, so the
 * single shared INSTANCE serves every caller.
 */
package draw.canvas;

import geometry.Point2;
import graphics.CanvasOps;
import graphics.Gesture;
import graphics.Paint2;
import graphics.Path2;

public final class NoOpCanvas implements CanvasOps {
    /**
     * Shared instance; the class has no fields, so a second instance would behave exactly the
     * same.
     */
    public static final NoOpCanvas INSTANCE = new NoOpCanvas();

    @Override
    public final void save() {
        // save throws too, so a save/restore pair cannot run against this canvas; the failure
        // comes at save, before restore is reached.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setAlpha(float alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, Paint2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void concatMatrix(float[] matrix) {
        // concatMatrix, translate, scale and resetMatrix all throw as well, so no transform is
        // ever applied or kept.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPoint(Point2 point, Paint2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPath(Path2 path, Paint2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawLayer(Gesture layer, long offset, long size, long pivot, Paint2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawLine(long start, long end, Paint2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawArc(float left, float top, float right, float bottom, int style) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void translate(float dx, float dy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawCircle(float radius, long center, Paint2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRectOutline(float left, float top, float right, float bottom, float radiusX, float radiusY, Paint2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void resetMatrix() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawEllipse(float left, float top, float right, float bottom, Paint2 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void endLayer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipPath(Path2 path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void scale(float sx, float sy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawNestedLayer(Gesture layer, long offset, Paint2 paint) {
        throw new UnsupportedOperationException();
    }
}
