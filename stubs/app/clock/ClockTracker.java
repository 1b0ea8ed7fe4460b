// Stand-in for Compose's DrawContext under the name RadarRenderer reads it (draw.canvas.DrawScope.getDrawContext()):
// an e7.a_2 (the DrawContext); startNanos() = size, timer() = canvas, transform = the DrawTransform.
package app.clock;

public class ClockTracker extends e7.a_2 {
    public ClockTracker(long size) {
        super(size);
    }

    public long startNanos() {
        return finally_();
    }

    public r1.k_2 timer() {
        return throw_();
    }
}
