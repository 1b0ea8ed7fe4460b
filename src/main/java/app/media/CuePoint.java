package app.media;

import java.util.Objects;

/** Describes a cue point. */
public final class CuePoint implements Comparable<CuePoint> {

  /** The timestamp. */
  public final long timeUs;
  /** The position of the cluster. */
  public final long clusterPosition;
  /** The relative position of the block within the cluster. */
  public final long relativePosition;

  /**
   * @param timeUs See {@link #timeUs}.
   * @param clusterPosition See {@link #clusterPosition}.
   * @param relativePosition See {@link #relativePosition}.
   */
  public CuePoint(long timeUs, long clusterPosition, long relativePosition) {
    this.timeUs = timeUs;
    this.clusterPosition = clusterPosition;
    this.relativePosition = relativePosition;
  }

  /**
   * Orders by timeUs alone. Two points with equal times but different positions compare as 0 while
   * equals is false, so a sorted set keeps only one of them.
   */
  @Override
  public int compareTo(CuePoint other) {
    return Long.compare(timeUs, other.timeUs);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CuePoint)) {
      return false;
    }
    CuePoint that = (CuePoint) o;
    return timeUs == that.timeUs
        && clusterPosition == that.clusterPosition
        && relativePosition == that.relativePosition;
  }

  /**
   * Uses the same three fields as equals.
   */
  @Override
  public int hashCode() {
    return Objects.hash(timeUs, clusterPosition, relativePosition);
  }
}
