package app.seek;

import app.playback.Util;

import android.util.Pair;

import app.media.SeekPoint;
import app.media.SeekPoints;

/**
 * A {@link TimedSeekMap} that maps between byte positions and times.
 * <p>
 * Internally positions are calculated using linear interpolation.
 */
public final class InterpolatingSeekMap implements TimedSeekMap {

    /**
     * positions and timesUs are parallel, non-empty and ascending. timesUs is searched with
     * millisecond values and read back through msToUs, so it holds milliseconds.
     */
    public final long[] positions;
    public final long[] timesUs;
    public final long durationUs;

    public InterpolatingSeekMap(long durationUs, long[] positions, long[] timesUs) {
        this.positions = positions;
        this.timesUs = timesUs;
        // An unset duration falls back to the last table time, converted to microseconds. Empty
        // arrays throw here.
        this.durationUs = durationUs == -9223372036854775807L
                          ? Util.msToUs(timesUs[timesUs.length - 1])
                          : durationUs;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // The request is clamped to [0, durationUs] and converted to milliseconds to match the
        // units of timesUs.
        timeUs = Util.usToMs(Util.constrainValue(timeUs, 0L, durationUs));
        Pair<Long, Long> pair = interpolate(timeUs, timesUs, positions);
        Long first = pair.first;
        long position = pair.second;
        // Past the last table entry, the seek point snaps to that entry's time and position.
        // Otherwise it keeps the requested time.
        long seekTimeUs = Util.msToUs(first);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, position);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public long getTimeUsAtPosition(long position) {
        Pair<Long, Long> pair = interpolate(position, positions, timesUs);
        return Util.msToUs(pair.second);
    }

    @Override
    public long getContentLength() {
        return -1L;
    }

    @Override
    public int getBitrate() {
        return Integer.MIN_VALUE+1;
    }

    /**
     * Interpolates two input ranges for a given value.
     * <p>
     * Calculates {@code y = y1 + (x - x1) * (y2 - y1) / (x2 - x1)}.
     * If x2 - x1 == 0, y = y1
     *
     * @param x         The value to interpolate for.
     * @param valuesRX1 The range <em>R</em>{@code x1} for <em>x</em> values.
     * @param valuesRY1 The range <em>R</em>{@code y1} for <em>y</em> values.
     * @return The pair of {@code x} and the interpolated value, or the last pair if there is no upper pair.
     */
    public static Pair<Long, Long> interpolate(long x, long[] valuesRX1, long[] valuesRY1) {
        int index = Util.binarySearchFloor(valuesRX1, x, true);

        long x1 = valuesRX1[index];
        long y1 = valuesRY1[index];

        int upperPairIndex = index + 1;
        if (upperPairIndex == valuesRX1.length) {
            return Pair.create(x1, y1);
        } else {
            long x2 = valuesRX1[upperPairIndex];
            long y2 = valuesRY1[upperPairIndex];


            double xLength = x2 - x1;
            double xDifference = (double) x - x1;
            // Equal neighbouring x values give a ratio of 0 and so return y1, which avoids
            // dividing by zero.
            double xRatio = (xLength == 0) ? 0.0 : xDifference / xLength;

            double yLength = y2 - y1;
            // For example, x=250 between (0, 0) and (1000, 50000) gives 12,500, and the cast
            // truncates toward zero.
            long y = (long) (xRatio * yLength) + y1;

            return Pair.create(x, y);
        }
    }
}
