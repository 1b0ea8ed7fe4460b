package app.hud;

/** One coloured span of a wall run's points, from index start to count (exclusive), drawn in color. */
public final class PendingCounter {
    public final int start;
    public final int count;
    public final long color;

    public PendingCounter(int start, int count, long color) {
        this.start = start;
        this.count = count;
        this.color = color;
    }
}
