// Stand-in for Compose's DrawContext under the name draw.canvas.DrawScope.getDensity() gives it: an
// app.clock.ClockTracker (the one DrawContext stand-in); getPackedSize() = size.
package context;

public class ClockTracker extends app.clock.ClockTracker {
    public ClockTracker(long size) {
        super(size);
    }

    public long getPackedSize() {
        return startNanos();
    }
}
