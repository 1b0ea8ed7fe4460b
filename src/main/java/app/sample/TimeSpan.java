/*
 * Mutable start/end pair of longs; the no-arg constructor sets both to Long.MIN_VALUE + 1 rather
 * than zero.
 */
package app.sample;

public final class TimeSpan {

    public long start;
    public long end;

    public TimeSpan() {
        start = -9223372036854775807L;
        end = -9223372036854775807L;
    }

    public TimeSpan(long start, long end) {
        this.start = start;
        this.end = end;
    }

}
