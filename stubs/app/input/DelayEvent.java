// Stand-in for Compose ui-geometry's Offset (boxed) under an invented name: a position whose packed value the
// tap callbacks read (x float bits high, y low).
package app.input;

public final class DelayEvent {
    public final long packedValue;

    public DelayEvent(long packedValue) {
        this.packedValue = packedValue;
    }
}
