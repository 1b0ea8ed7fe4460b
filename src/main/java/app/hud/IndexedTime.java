/*
 * Immutable holder of an index, a count and a long timestamp, set once.
 */
package app.hud;

public final class IndexedTime {
    public final int count;
    public final int index;
    public final long timestamp;

    public IndexedTime(int i, int i2, long j) {
        this.index = i;
        this.count = i2;
        this.timestamp = j;
    }
}
