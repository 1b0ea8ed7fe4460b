// Stand-in for Compose ui-geometry's Size (boxed) under the invented name app.mapping.DelayEvent: width's float bits
// high, height's low (what the tile map's marker renderer records and ChangeList's hit test reads).
package app.mapping;

public final class DelayEvent {
    public final long packedValue;

    public DelayEvent(long packedValue) {
        this.packedValue = packedValue;
    }

    public static DelayEvent of(float width, float height) {
        return new DelayEvent(((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xffffffffL));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DelayEvent && ((DelayEvent) o).packedValue == packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }
}
