// Stand-in for Compose ui-geometry's Offset (boxed) under an invented name: a position whose packed value the Not final: app.geom.DelayEvent is its other name.
// tap callbacks read (x float bits high, y low).
package app.input;

public class DelayEvent {
    public final long packedValue;

    public DelayEvent(long packedValue) {
        this.packedValue = packedValue;
    }
}
