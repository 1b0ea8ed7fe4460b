// Stand-in for Compose's DrawScope under the invented name the obstacle renderer uses (drawing.CanvasScope): size
// packed as width/height float bits, TextUnit to px, and the draw calls with their defaults. No draw pass runs here
// (Canvas never draws), so nothing is drawn.
package drawing;

public interface CanvasScope extends androidx.compose.ui.graphics.drawscope.DrawScope {
    long getSize();

    float toPx(long textUnit);

    /** drawCircle(color, radius, center, style) with defaults: nothing is drawn. */
    static void drawCircle$default(CanvasScope scope, long color, float radius, long center, Object style, int mask) {
    }

    /** drawLine(color, start, end, strokeWidth, cap, pathEffect) with defaults: nothing is drawn. */
    static void drawLine$default(CanvasScope scope, long color, long start, long end, float width, int cap,
            Object pathEffect, int mask) {
    }

    /** drawPath(path, color, style) with defaults: nothing is drawn. */
    static void drawPath$default(CanvasScope scope, Object path, long color, Object style, int mask) {
    }

    /** drawRoundRect(color, topLeft, size, cornerRadius, style) with defaults: nothing is drawn. */
    static void drawRoundRect$default(CanvasScope scope, long color, long topLeft, long size, long cornerRadius,
            Object style, int mask) {
    }
}
