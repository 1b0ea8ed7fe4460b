/*
 * Tracks stream timing from paired arrival and source timestamps. recordSample stores each pair in
 * two parallel 256-slot ring buffers that share writeIndex, and it updates jitter. updateLatency
 * looks up the source time for a given arrival time to derive delay and latency. snapshot packages
 * the latest values into AndroidVideoTimingMetrics. Raw time differences are divided by 1000 to
 * give the Ms fields, and the two streak counters drive the lagging flag.
 */
package app.video;

public final class LatencyTracker {
    public final long[] arrivalTimes = new long[256];
    public final long[] sourceTimes = new long[256];
    public long maxArrival = Long.MIN_VALUE;
    public long lastSourceTime = Long.MIN_VALUE;
    public long minJitter = Long.MAX_VALUE;
    public Long jitterMs;
    public Long delayMs;
    public Long latencyMs;
    public int lagStreak;
    public int lateStreak;
    public int sampleCount;
    public int writeIndex;

    public final AndroidVideoTimingMetrics snapshot(long now) {
        long lastSourceTime = this.lastSourceTime;
        Long sinceLastSource = null;
        if (lastSourceTime != Long.MIN_VALUE) {
            long elapsed = now - lastSourceTime;
            if (elapsed < 0) {
                elapsed = 0;
            }
            sinceLastSource = Long.valueOf(elapsed / 1000);
        }
        Long jitterMs = this.jitterMs;
        Long delayMs = this.delayMs;
        Long latencyMs = this.latencyMs;
        boolean lagging = true;
        // lagging is true once either streak reaches 3 consecutive updates. For example, lagStreak
        // 3 with lateStreak 0 still reports lagging.
        if (this.lagStreak < 3 && this.lateStreak < 3) {
            lagging = false;
        }
        return new AndroidVideoTimingMetrics(sinceLastSource, jitterMs, delayMs, latencyMs, lagging);
    }

    public final void recordSample(long arrivalTime, long sourceTime) {
        long maxArrival = this.maxArrival;
        // A large backwards jump in arrival time means the stream restarted
        if (maxArrival != Long.MIN_VALUE && arrivalTime < maxArrival - 2000000) {
            reset();
        }
        long offset = sourceTime - arrivalTime;
        // minJitter is the smallest source-minus-arrival offset seen, and jitter is how far this
        // sample sits above it. Offsets 5000, 3000 and 4500 give a minimum of 3000 and a jitter of
        // 1500 on the third, stored as jitterMs 1. After a reset the first offset becomes the
        // minimum, so its jitter is 0.
        this.minJitter = Math.min(this.minJitter, offset);
        long jitter = offset - this.minJitter;
        if (jitter < 0) {
            jitter = 0;
        }
        long jitterMs = jitter / 1000;
        this.jitterMs = Long.valueOf(jitterMs);
        // lagStreak counts consecutive samples with jitterMs at or above 2000 and drops to 0 on
        // any smaller value.
        this.lagStreak = jitterMs >= 2000 ? this.lagStreak + 1 : 0;
        int index = this.writeIndex;
        long[] arrivalTimes = this.arrivalTimes;
        arrivalTimes[index] = arrivalTime;
        this.sourceTimes[index] = sourceTime;
        this.writeIndex = (index + 1) % arrivalTimes.length;
        // sampleCount saturates at 256 while writeIndex wraps. After 300 samples writeIndex is 44,
        // and only the newest 256 samples remain.
        this.sampleCount = Math.min(this.sampleCount + 1, arrivalTimes.length);
        this.maxArrival = Math.max(this.maxArrival, arrivalTime);
        this.lastSourceTime = sourceTime;
    }

    public final void updateLatency(long arrivalTime, long now) {
        Long delay;
        int count = this.sampleCount;
        long sourceTime = Long.MIN_VALUE;
        // Search the ring buffer backwards from the newest entry
        if (1 <= count) {
            int back = 1;
            while (true) {
                int offset = this.writeIndex - back;
                long[] arrivalTimes = this.arrivalTimes;
                // Adding the length before the modulo keeps the index non-negative, so writeIndex
                // 0 with back 1 gives slot 255. The scan stops at the newest matching slot or
                // after sampleCount slots, so an unmatched arrivalTime or an empty buffer leaves
                // delay null.
                int index = (offset + arrivalTimes.length) % arrivalTimes.length;
                if (arrivalTimes[index] == arrivalTime) {
                    sourceTime = this.sourceTimes[index];
                    break;
                } else if (back == count) {
                    break;
                } else {
                    back++;
                }
            }
        }
        if (sourceTime != Long.MIN_VALUE) {
            long elapsed = now - sourceTime;
            if (elapsed < 0) {
                elapsed = 0;
            }
            delay = Long.valueOf(elapsed / 1000);
        } else {
            delay = null;
        }
        this.delayMs = delay;
        Long latency;
        long maxArrival = this.maxArrival;
        if (maxArrival != Long.MIN_VALUE) {
            // Latency is how far arrivalTime trails the newest arrival seen. An arrivalTime at or
            // beyond maxArrival yields 0.
            long behind = maxArrival - arrivalTime;
            if (behind < 0) {
                behind = 0;
            }
            latency = Long.valueOf(behind / 1000);
        } else {
            latency = null;
        }
        this.latencyMs = latency;
        Long delayMs = this.delayMs;
        long delayValue = delayMs != null ? delayMs.longValue() : 0;
        Long latencyMs = this.latencyMs;
        // A null delay or latency counts as 0, so lateStreak grows only when a known value reaches
        // 2000. For example, delay 2500 with latency null makes this update late.
        long worst = Math.max(delayValue, latencyMs != null ? latencyMs.longValue() : 0);
        boolean late = worst >= 2000;
        this.lateStreak = late ? this.lateStreak + 1 : 0;
    }

    public final void reset() {
        this.writeIndex = 0;
        this.sampleCount = 0;
        this.maxArrival = Long.MIN_VALUE;
        this.lastSourceTime = Long.MIN_VALUE;
        this.minJitter = Long.MAX_VALUE;
        this.jitterMs = null;
        this.delayMs = null;
        this.latencyMs = null;
        this.lagStreak = 0;
        this.lateStreak = 0;
    }
}
