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
}
