/*
 * Turns one track's cue points into a ChunkIndex that answers seek queries. Each cue becomes one
 * chunk: its offset and time come from the cue, and its size and duration from the gap to the next
 * cue. The last kept cue runs to the segment end and to durationUs. With no cues for trackId,
 * cueIndex is null, isSeekable is false and getSeekPoints returns two Progress.ZERO values.
 */
package app.media;

import android.util.SparseArray;

import java.util.Arrays;
import java.util.List;

import app.extractor.ChunkIndex;
import app.extractor.GradientNode;
import app.extractor.Progress;
import app.extractor.SeekMap;

import app.playback.GlUtil;

/** {@link SeekMap} built from the cue points of one track. */
public final class CueSeekMap implements SeekMap {

  public final SparseArray<List<CuePoint>> cuePointsByTrack;
  public final long durationUs;
  public final int trackId;
  public final ChunkIndex cueIndex;

  public CueSeekMap(
      SparseArray<List<CuePoint>> cuePointsByTrack,
      long durationUs,
      int trackId,
      long segmentContentPosition,
      long segmentContentSize) {
    this.cuePointsByTrack = cuePointsByTrack;
    this.durationUs = durationUs;
    this.trackId = trackId;

    List<CuePoint> trackCuePoints = cuePointsByTrack.get(trackId);
    if (trackCuePoints == null || trackCuePoints.isEmpty()) {
      cueIndex = null;
    } else {
      int cueCount = trackCuePoints.size();
      int[] sizes = new int[cueCount];
      long[] offsets = new long[cueCount];
      long[] durationsUs = new long[cueCount];
      long[] timesUs = new long[cueCount];
      for (int i = 0; i < cueCount; i++) {
        CuePoint cuePoint = trackCuePoints.get(i);
        timesUs[i] = cuePoint.timeUs;
        offsets[i] = cuePoint.clusterPosition;
      }
      // Fills the gaps to the next cue. For example, cues at offsets 100 and 400 with times 0 and
      // 2000000 give size 300 and duration 2000000. The last slot is filled below.
      for (int i = 0; i < cueCount - 1; i++) {
        sizes[i] = (int) (offsets[i + 1] - offsets[i]);
        durationsUs[i] = timesUs[i + 1] - timesUs[i];
      }

      // Discard trailing cue points that have timestamps greater than or equal to the total
      // duration. The last remaining cue point gets its size and duration here.
      int lastValidCueIndex = cueCount - 1;
      // Index 0 is always kept, even if its time is at or past durationUs. For example, times 0,
      // 5000000 and 9000000 with durationUs 8000000 drop the third cue. The second cue then gets
      // duration 3000000 and a size reaching segmentContentPosition + segmentContentSize.
      while (lastValidCueIndex > 0 && timesUs[lastValidCueIndex] >= durationUs) {
        lastValidCueIndex--;
      }
      sizes[lastValidCueIndex] =
          (int) (segmentContentPosition + segmentContentSize - offsets[lastValidCueIndex]);
      durationsUs[lastValidCueIndex] = durationUs - timesUs[lastValidCueIndex];
      if (lastValidCueIndex < cueCount - 1) {
        GlUtil.warn(
            "Discarding trailing cue points with timestamps greater than total duration.");
        // All four arrays are cut to the same length so ChunkIndex sees one entry per kept cue.
        sizes = Arrays.copyOf(sizes, lastValidCueIndex + 1);
        offsets = Arrays.copyOf(offsets, lastValidCueIndex + 1);
        durationsUs = Arrays.copyOf(durationsUs, lastValidCueIndex + 1);
        timesUs = Arrays.copyOf(timesUs, lastValidCueIndex + 1);
      }
      cueIndex = new ChunkIndex(sizes, offsets, durationsUs, timesUs);
    }
  }

  @Override
  public GradientNode getSeekPoints(long timeUs) {
    if (cueIndex != null) {
      return cueIndex.getSeekPoints(timeUs);
    } else {
      return new GradientNode(Progress.ZERO, Progress.ZERO);
    }
  }

  @Override
  public boolean isSeekable() {
    // Reads the list again instead of testing cueIndex, which gives the same answer because
    // cueIndex is null exactly when this list is null or empty.
    List<CuePoint> trackCuePoints = cuePointsByTrack.get(trackId);
    return trackCuePoints != null && !trackCuePoints.isEmpty();
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

}
