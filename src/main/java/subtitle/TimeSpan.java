package subtitle;

/**
 * A time paired with a flag. {@link #UNSET} holds no time.
 */
public final class TimeSpan {

  /** A span with {@code timeUs} unset and {@code fromEnd} false. */
  public static final TimeSpan UNSET = new TimeSpan(/* timeUs= */ -9223372036854775807L, /* fromEnd= */ false);

  /** The time, or {@code -9223372036854775807L} if unset. */
  public final long timeUs;

  public final boolean fromEnd;

  /**
   * Stores both values unchecked; UNSET is only recognized by comparing timeUs against the same
   * marker.
   */
  public TimeSpan(long timeUs, boolean fromEnd) {
    this.timeUs = timeUs;
    this.fromEnd = fromEnd;
  }
}
