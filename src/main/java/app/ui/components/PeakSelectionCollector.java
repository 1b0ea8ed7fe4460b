package app.ui.components;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;
import app.tiles.SimulationController;
import app.rc.ChannelState;
import app.compose2.MutableState;
import app.compose2.State;
import app.player.Duration;
import app.player.DurationJvm;
import app.player.MonotonicClock;
import app.collections.ByteArrays;
import app.collections.ChannelSlot;
import Kotlin.Pair;
import Kotlin.Unit;
import app.ranges.IntIterator;
import app.util.Ranges;
import app.maplayers.Lists;
import app.animation.PathBoundsAccumulator;
import app.animation.PathResult;
import app.map.MercatorUtil;
import app.unit.DataSink;
import app.unit.Point2;
import app.graphics.ColorUtils;
import app.graphics.Animations;
import app.coroutines.flow.UnaryFunction;
import Continuations.Continuation;

/**
 * Label 0 picks the input channel with the largest stable excursion and reports it. Any other
 * label redraws a path on the map controller.
 */
public final class PeakSelectionCollector implements FlowCollector {
    public final int label;

    public final Object sensorBuffer;

    public final MutableState pointState;

    public final Object selectedState;

    public final Object onSelected;

    public final long windowMillis;

    @Override
    public final Object emit(Object obj, Continuation continuation) {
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
            // The old geometry under this id is always removed. It is redrawn only for two or more
            // points while pointState is false.
            default:
                List geometryQueries2 = (List) obj;
                SimulationController $this$addPathGeometry = (SimulationController) this.sensorBuffer;
                String id = (String) this.selectedState;
                Lists.removeGeometry($this$addPathGeometry, id);
                if (geometryQueries2.size() > 1) {
                    if (!((Boolean) this.pointState.getValue()).booleanValue()) {
                        PathBoundsAccumulator accumulator = Lists.newPathBuilder($this$addPathGeometry);
                        for (Pair point : (List<Pair>) geometryQueries2) {
                            // Each point holds latitude first and longitude second, converted to
                            // world coordinates before drawing.
                            Pair queries = MercatorUtil.latLngToWorld(((Number) point.first).doubleValue(), ((Number) point.second).doubleValue());
                            accumulator.addPoint(((Number) queries.first).doubleValue(), ((Number) queries.second).doubleValue());
                        }
                        PathResult r = accumulator.build();
                        if (r != null) {
                            // In this mode windowMillis holds the path colour, drawn at 45% alpha.
                            // The stroke width is 8 dp from the density.
                            Lists.addPath((SimulationController) this.sensorBuffer, id, r, new Point2(((DataSink) this.onSelected).dpToPx(8.0f)), new ColorUtils(ColorUtils.withAlpha(0.45f, Animations.toColor(this.windowMillis))), null, 1.0f, 3056);
                        }
                    }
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

    public PeakSelectionCollector(SimulationController simulationController, String id, DataSink points, long j, MutableState mutableState) {
        this.label = 1;
        this.sensorBuffer = simulationController;
        this.selectedState = id;
        this.onSelected = points;
        this.windowMillis = j;
        this.pointState = mutableState;
    }
}
