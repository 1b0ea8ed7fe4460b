package subtitle;

import app.collect.e0_2;

import java.util.List;

/**
 * A group of cues that share a start time and a duration.
 */
public final class CueGroup {

  /** The cues in the group. An empty list represents no cues. */
  public final e0_2 cues;

  /** The start time of the cues, or {@code -9223372036854775807L} if unknown. */
  public final long startTimeUs;

  /** The duration of the cues, or {@code -9223372036854775807L} if unknown. */
  public final long durationUs;

  /** The end time of the cues, or {@code -9223372036854775807L} if start time or duration is unknown. */
  public final long endTimeUs;

  public CueGroup(List cues, long startTimeUs, long durationUs) {
    this.cues = e0_2.const_(cues);
    this.startTimeUs = startTimeUs;
    this.durationUs = durationUs;
    // Unknown if either part is unknown; otherwise it is the sum. For example, start 1_000_000
    // plus duration 500_000 gives 1_500_000.
    this.endTimeUs =
        startTimeUs == -9223372036854775807L || durationUs == -9223372036854775807L
            ? -9223372036854775807L
            : startTimeUs + durationUs;
  }
}
