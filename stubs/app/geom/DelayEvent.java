// Stand-in for Compose ui-geometry's Offset (boxed) under another invented name: an app.input.DelayEvent whose
// packed value RadarRenderer reads as value.
package app.geom;

public class DelayEvent extends app.input.DelayEvent {
    public final long value;

    public DelayEvent(long packedValue) {
        super(packedValue);
        this.value = packedValue;
    }
}
