/*
 * Drawing interface whose draw methods take points and sizes as packed longs: two floats per long,
 * with x or width in the high 32 bits and y or height in the low 32. The static *Defaults helpers
 * and drawIconAt fill in left-out arguments from a bitmask, where each set bit swaps one argument
 * for a default such as a zero offset, the area left before the far corner of getSize(), alpha 1.0
 * or DefaultBrush.DEFAULT. getSize and getCenter both read getDensity()'s packed size, so any
 * helper that derives a size or a center needs that object.
 */
package draw.canvas;

import audiofocus.CloseSuppressor;
import context.ClockTracker;
import geometry.Dimensions;
import graphics.DashEffectHolder;
import graphics.Gesture;
import graphics.GestureListener;
import graphics.Image;
import graphics.Path2;
import graphics.Vertices;
import unit.DataFlag;
import unit.DataSink;

public interface DrawScope extends DataSink {
    static void drawPathWithImageDefaults(DrawScope drawScope, Path2 path, Image image, float alpha, StrokeStyle style, int mask) {
        // Bit 4 forces alpha 1.0 and bit 8 the default brush; the blend mode is 3 when bit 32 is
        // set and 0 otherwise, because no caller value is taken.
        drawScope.drawPathWithImage(path, image, (mask & 4) != 0 ? 1.0f : alpha, (mask & 8) != 0 ? DefaultBrush.DEFAULT : style, (mask & 32) != 0 ? 3 : 0);
    }

    static void drawImageDefaults(DrawScope drawScope, Image image, long topLeft, long size, float alpha, Brush style, int mask) {
        // Bit 2 moves the origin to packed 0, which unpacks as (0.0, 0.0) because zero bits read
        // back as +0.0f.
        long offset = (mask & 2) != 0 ? 0 : topLeft;
        // With bit 4 the image fills from offset to the far corner of getSize(), for example size
        // (200,100) and offset (20,10) give (180,90); bit 8 takes alpha 1.0 and bit 16 the default
        // brush.
        drawScope.drawImage(image, offset, (mask & 4) != 0 ? subtractOffsets(drawScope.getSize(), offset) : size, (mask & 8) != 0 ? 1.0f : alpha, (mask & 16) != 0 ? DefaultBrush.DEFAULT : style);
    }

    /**
     * Unpacks both halves, subtracts each component and repacks, for example a=(100,50) and
     * b=(10,20) give (90,30); the low half is masked so that its sign bits do not spread into x.
     */
    static long subtractOffsets(long a, long b) {
        float newX = Float.intBitsToFloat((int) (a >> 32)) - Float.intBitsToFloat((int) (b >> 32));
        float newY = Float.intBitsToFloat((int) (a & 4294967295L)) - Float.intBitsToFloat((int) (4294967295L & b));
        return ((long) Float.floatToRawIntBits(newX)) << 32 | (Float.floatToRawIntBits(newY) & 4294967295L);
    }

    static void drawImageRectDefaults(DrawScope drawScope, Image image, long topLeft, long size, long cornerRadius, Brush style, int mask) {
        long offset = (mask & 2) != 0 ? 0 : topLeft;
        // Alpha is fixed at 1.0 here and no mask bit controls it; bit 32 picks the default brush,
        // and cornerRadius always passes through.
        drawScope.drawImageRect(image, offset, (mask & 4) != 0 ? subtractOffsets(drawScope.getSize(), offset) : size, cornerRadius, 1.0f, (mask & 32) != 0 ? DefaultBrush.DEFAULT : style);
    }

    static void drawRoundRectShadowDefaults(DrawScope drawScope, long color, long start, long end, float strokeWidth, int cap, DashEffectHolder dashEffectHolder, int mask) {
        // Bits 8, 16 and 32 reset strokeWidth to 0, cap to 0 and dashEffectHolder to null.
        drawScope.drawRoundRectShadow(color, start, end, (mask & 8) != 0 ? 0.0f : strokeWidth, (mask & 16) != 0 ? 0 : cap, (mask & 32) != 0 ? null : dashEffectHolder);
    }

    static void drawLayerScaledDefaults(DrawScope drawScope, Gesture layer, long srcSize, long dstSize, float alpha, GestureListener gestureListener, int quality, int mask) {
        // With bit 16 the target equals the source size, so the layer is not scaled.
        long targetSize = (mask & 16) != 0 ? srcSize : dstSize;
        // The source offset is always 0; bit 32 forces alpha 1.0 and bit 512 forces quality 1.
        drawScope.drawLayerScaled(layer, 0, srcSize, targetSize, (mask & 32) != 0 ? 1.0f : alpha, gestureListener, (mask & 512) != 0 ? 1 : quality);
    }

    static void drawLineDefaults(DrawScope drawScope, long color, long topLeft, long size, long cornerRadius, Brush style, int mask) {
        long offset = (mask & 2) != 0 ? 0 : topLeft;
        // Uses the same offset and fill-size rules as drawImageDefaults, and bit 16 chooses the
        // default brush.
        drawScope.drawLine(color, offset, (mask & 4) != 0 ? subtractOffsets(drawScope.getSize(), offset) : size, cornerRadius, (mask & 16) != 0 ? DefaultBrush.DEFAULT : style);
    }

    static void drawPathStyledDefaults(DrawScope drawScope, Path2 path, long color, Brush style, int mask) {
        drawScope.drawPathStyled(path, color, (mask & 8) != 0 ? DefaultBrush.DEFAULT : style);
    }

    static void drawLayerTransformDefaults(DrawScope drawScope, Gesture layer, long topLeft, GestureListener gestureListener, int mask) {
        drawScope.drawLayerTransform(layer, (mask & 2) != 0 ? 0 : topLeft, (mask & 16) != 0 ? null : gestureListener);
    }

    static void drawColorDefaults(DrawScope drawScope, long color, long topLeft, long size, int mask) {
        long offset = (mask & 2) != 0 ? 0 : topLeft;
        // The blend mode is 3 when bit 64 is set and 0 otherwise.
        drawScope.drawColor(color, offset, (mask & 4) != 0 ? subtractOffsets(drawScope.getSize(), offset) : size, (mask & 64) != 0 ? 3 : 0);
    }

    static void drawCircleStyledDefaults(DrawScope drawScope, long color, float radius, long center, StrokeStyle style, int mask) {
        // Bit 2 sets the radius to half the scope width, for example 50 for an area 100 wide; bit
        // 4 centers the circle on getCenter().
        drawScope.drawCircleStyled(color, (mask & 2) != 0 ? Dimensions.widthOf(drawScope.getSize()) / 2.0f : radius, (mask & 4) != 0 ? drawScope.getCenter() : center, (mask & 16) != 0 ? DefaultBrush.DEFAULT : style);
    }

    void drawArcStroke(long color, float startAngle, float sweepAngle, long topLeft, long size, StrokeStyle style);

    void drawCircleStyled(long color, float radius, long center, Brush style);

    void drawColor(long color, long topLeft, long size, int blendMode);

    void drawImage(Image image, long topLeft, long size, float alpha, Brush style);

    void drawImageRect(Image image, long topLeft, long size, long cornerRadius, float alpha, Brush style);

    void drawLayerScaled(Gesture layer, long srcOffset, long srcSize, long dstSize, float alpha, GestureListener gestureListener, int quality);

    void drawLayerTransform(Gesture layer, long topLeft, GestureListener gestureListener);

    void drawLine(long color, long topLeft, long size, long cornerRadius, Brush style);

    void drawPathStyled(Path2 path, long color, Brush style);

    void drawPathWithImage(Path2 path, Image image, float alpha, Brush style, int blendMode);

    void drawRoundRectShadow(long color, long start, long end, float strokeWidth, int cap, DashEffectHolder dashEffectHolder);

    void drawVertices(Vertices vertices, long topLeft, long size, Brush style);

    ClockTracker getDensity();

    DataFlag getLayoutDirection();

    /** The draw context (the same object as getDensity()), as RadarRenderer reads it. */
    default app.clock.ClockTracker getDrawContext() {
        return getDensity();
    }

    /** drawImage(image, topLeft) at the bitmap's own size; mask 4 takes alpha 1, mask 8 the default style. */
    static void drawIconAt(DrawScope drawScope, app.graphics.Gesture image, long topLeft, Object style, int mask) {
        // Packs the bitmap width into the high 32 bits and its height into the low 32, the layout
        // that subtractOffsets reads.
        long size = ((long) Float.floatToRawIntBits(image.bitmap.getWidth())) << 32 | (Float.floatToRawIntBits(image.bitmap.getHeight()) & 4294967295L);
        // Alpha is always 1.0 whatever the mask holds; a null style falls back to the default
        // brush, as bit 8 does.
        drawScope.drawImage(image, topLeft, size, 1.0f, (mask & 8) != 0 || style == null ? DefaultBrush.DEFAULT : (Brush) style);
    }

    default long getCenter() {
        return CloseSuppressor.center(getDensity().getPackedSize());
    }

    default long getSize() {
        return getDensity().getPackedSize();
    }
}
