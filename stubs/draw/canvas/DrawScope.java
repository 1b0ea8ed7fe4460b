// Stand-in for Compose's DrawScope under the invented name RadarRenderer uses (draw.canvas.DrawScope): the source-level
// DrawScope with the members that Java code reads by their JVM names (size packed as width/height float bits, toPx,
// drawContext, drawImage). No draw pass runs here (Canvas never draws), so nothing implements it and nothing is drawn.
package draw.canvas;

public interface DrawScope extends androidx.compose.ui.graphics.drawscope.DrawScope {
    long getSize();

    float toPx(float dp);

    app.clock.ClockTracker getDrawContext();

    /** drawImage(image, topLeft, ...) with defaults: nothing is drawn. */
    static void drawIconAt(DrawScope scope, app.graphics.Gesture image, long topLeft, Object style, int defaults) {
    }

    /** drawArc(color, startAngle, sweepAngle, useCenter = false, topLeft, size, style) (the arming guide's hold ring) */
    void drawArcStroke(long color, float startAngle, float sweepAngle, long topLeft, long size, Object style);

    /** drawRoundRect(color, topLeft, size, cornerRadius, style) with defaults: nothing is drawn. */
    static void drawRing(DrawScope scope, long color, long topLeft, long size, long cornerRadius, Object style, int defaults) {
    }

    /** drawLine(color, start, end, strokeWidth, cap, pathEffect) with defaults: nothing is drawn. */
    static void drawBar(DrawScope scope, long color, long start, long end, float strokeWidth, int cap, Object pathEffect,
            int defaults) {
    }

    /** drawCircle(color, radius, center, style) with defaults: nothing is drawn. */
    static void drawDial(DrawScope scope, long color, float radius, long center, Object style, int defaults) {
    }

    /** drawRect(color, topLeft, size) with defaults (the rate chart's deadzone band): nothing is drawn. */
    static void drawShadowRect(DrawScope scope, long color, long topLeft, long size, int defaults) {
    }

    /** drawLine under the rate chart's name (its centre lines): drawBar. */
    static void drawSolidRect(DrawScope scope, long color, long start, long end, float strokeWidth, int cap, Object pathEffect,
            int defaults) {
        drawBar(scope, color, start, end, strokeWidth, cap, pathEffect, defaults);
    }

    /** drawCircle under the rate chart's name (its stick marker): drawDial. */
    static void drawShadowLayer(DrawScope scope, long color, float radius, long center, Object style, int defaults) {
        drawDial(scope, color, radius, center, style, defaults);
    }
}
