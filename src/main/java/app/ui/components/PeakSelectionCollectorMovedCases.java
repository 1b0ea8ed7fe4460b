package app.ui.components;

import app.rc.ChannelState;
import app.player.Duration;
import app.player.DurationJvm;
import app.player.MonotonicClock;
import app.collections.ByteArrays;
import app.collections.ChannelSlot;
import app.ranges.IntIterator;
import app.util.Ranges;
import app.coroutines.flow.UnaryFunction;
import Kotlin.Pair;
import Kotlin.Unit;

/**
 * PeakSelectionCollector's label 0 (the RC input channel with the largest stable excursion) and its constructor, moved
 * aside verbatim from PeakSelectionCollector.java: nothing in the program constructs label 0 (RcStripCollector's
 * PeakSelectionCollector(values) is another version's one-argument form), and its ChannelState (app/rc) is still out.
 * Left out of the build (build-excludes.txt).
 */
final class PeakSelectionCollectorMovedCases {
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (label) {
            case 0:
                int[] bestPair = (int[]) obj;
                ChannelState $this$peakDetection = (ChannelState) this.sensorBuffer;
                long now = MonotonicClock.elapsedNanos();
                // In this mode the field holds a monotonic-clock start mark, and elapsedMs counts
                // from it. Both Long.MAX_VALUE and Long.MIN_VALUE pass the infinite test below.
                long mark = this.windowMillis;
                // An infinite mark gives an infinite elapsed time of the opposite sign.
                long elapsedMs = Duration.inWholeMilliseconds((1L | mark - 1L) == Long.MAX_VALUE
                        ? Duration.negate(DurationJvm.toInfiniteDuration(mark))
                        : DurationJvm.saturatingDiff(now, mark));
                int maxPeaks = ((Number) this.pointState.getValue()).intValue();
                int[] minTracker = $this$peakDetection.minValues;
                int[] maxTracker = $this$peakDetection.maxValues;
                boolean[] flat = $this$peakDetection.flags;
                bestPair.getClass();
                // For the first 400 ms, min and max are tracked per channel. After that, dirty is
                // set once and each channel gets its flat flag. The flag is true only if the
                // channel's range exceeded 40, and it stays false when max is below min.
                if (!$this$peakDetection.dirty) {
                    if (elapsedMs >= 400L) {
                        $this$peakDetection.dirty = true;
                        int flatLen = flat.length;
                        for (int f = 0; f < flatLen; f++) {
                            int maxC = maxTracker[f];
                            int minC = minTracker[f];
                            flat[f] = maxC >= minC ? maxC - minC > 40 : false;
                        }
                    }
                }
                Integer bestCh = null;
                int bestMag = 0;
                // Channels are 1-based, ci is the array index, and at most 18 channels are
                // checked. Fewer are checked if maxPeaks or the channel state's index is smaller.
                int check = Math.min(maxPeaks, Math.min($this$peakDetection.index, 18));
                if (1 <= check) {
                    int ch = 1;
                    while (true) {
                        int ci = ch - 1;
                        Integer raw = ByteArrays.getOrNull(bestPair, ci);
                        if (raw != null) {
                            int value = raw.intValue();
                            // Readings outside 1..65534, or missing from the array, are skipped
                            // entirely.
                            Integer num = 1 <= value && value < 65535 ? raw : null;
                            if (num != null) {
                                int rawVal = num.intValue();
                                if (!$this$peakDetection.dirty) {
                                    minTracker[ci] = Math.min(minTracker[ci], rawVal);
                                    maxTracker[ci] = Math.max(maxTracker[ci], rawVal);
                                }
                                ChannelSlot $this$addValue = $this$peakDetection.filters[ci];
                                Pair last = (Pair) $this$addValue.lastOrNull();
                                Integer prev = last != null ? (Integer) last.second : null;
                                // The new sample is appended before trimming and always survives
                                // the trim, so first() never runs on an empty slot.
                                $this$addValue.addLast(new Pair(Long.valueOf(elapsedMs), Integer.valueOf(rawVal)));
                                // Keep only the samples of the last second.
                                while (((Number) ((Pair) $this$addValue.first()).first).longValue() < elapsedMs - 1000L) {
                                    $this$addValue.removeFirst();
                                }
                                // Channels in listeners, or with the flat flag set, are never
                                // selected.
                                if (!$this$peakDetection.listeners.contains(ch)) {
                                    if (!flat[ci]) {
                                        boolean nearPrev = prev != null ? Math.abs(rawVal - prev.intValue()) <= 40 : false;
                                        // A candidate needs a stable baseline. The previous sample
                                        // must be within 40 of the new one, the window must hold
                                        // at least 4 samples, and its first two samples must be
                                        // within 40 of each other.
                                        if (nearPrev && $this$addValue.count >= 4) {
                                            int ref = ((Number) ((Pair) $this$addValue.get(0)).second).intValue();
                                            if (Math.abs(((Number) ((Pair) $this$addValue.get(1)).second).intValue() - ref) <= 40) {
                                                int deviation = rawVal - ref;
                                                int mag;
                                                // If both the new and the previous sample are back
                                                // near the baseline, the peak lies between them. For
                                                // example, with baseline 1000 and samples 1000,
                                                // 1005, 1300, 1010, 1002, mag is 300.
                                                if (Math.abs(deviation) <= 40 && Math.abs(prev.intValue() - ref) <= 40) {
                                                    // Largest distance from the first sample among the inner samples.
                                                    IntIterator indices = (IntIterator) Ranges.between(2, $this$addValue.count - 2).iterator();
                                                    Integer largest;
                                                    if (!indices.hasNext) {
                                                        largest = null;
                                                    } else {
                                                        largest = Math.abs(((Number) ((Pair) $this$addValue.get(indices.nextInt())).second)
                                                                .intValue() - ref);
                                                        while (indices.hasNext) {
                                                            Integer candidate = Math.abs(((Number) ((Pair) $this$addValue.get(indices.nextInt())).second)
                                                                    .intValue() - ref);
                                                            if (largest.compareTo(candidate) < 0) {
                                                                largest = candidate;
                                                            }
                                                        }
                                                    }
                                                    // With no inner indices, mag is 0 and passes only a
                                                    // threshold of 0 or less.
                                                    mag = largest != null ? largest.intValue() : 0;
                                                } else {
                                                    mag = Math.abs(deviation);
                                                }
                                                // The excursion must reach the channel's threshold
                                                // from ticker and strictly beat the best so far. On
                                                // a tie, the lower channel is kept.
                                                if (mag >= ((Number) $this$peakDetection.ticker.invoke(ch)).intValue() && mag > bestMag) {
                                                    bestCh = ch;
                                                    bestMag = mag;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (ch == check) {
                            break;
                        }
                        ch = ch + 1;
                    }
                }
                // The callback runs first, then selectedState is cleared. When no channel
                // qualifies, neither happens.
                if (bestCh != null) {
                    MutableState $this$onPeaks = (MutableState) this.selectedState;
                    State $this$onPeaks2 = (MutableState) this.onSelected;
                    int check2 = bestCh.intValue();
                    ((UnaryFunction) $this$onPeaks2.getValue()).invoke(Integer.valueOf(check2));
                    $this$onPeaks.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }

    public PeakSelectionCollector(ChannelState channelState, long j, MutableState mutableState, MutableState mutableState2, MutableState known) {
        this.label = 0;
        this.sensorBuffer = channelState;
        this.windowMillis = j;
        this.pointState = mutableState;
        this.selectedState = mutableState2;
        this.onSelected = known;
    }
}
