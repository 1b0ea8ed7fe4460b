/*
 * Turns CueGroups into a sorted array of event times, with one cue list per time, and answers
 * lookups through m0_2 index helpers on that array. A single group yields one time, or two when
 * its duration is known, with the end time mapped to u0_2.class_. Several groups are laid out as
 * start and end times in the order e0_2.native_ gives. An overlapping group either fills an
 * equal-time slot whose list is empty, or truncates the previous slot.
 */
package subtitle;

import app.playback.l_2;
import app.playback.m0_2;
import functions.KeyFunction;
import app.check.v_2;
import app.collect.c0_2;
import app.collect.e0_2;
import app.collect.j_2;
import app.collect.s0_2;
import app.collect.u0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Immutable implementation of {@link CueList}.
 *
 * <p>The list may include gaps between cues. Cues that overlap in time are truncated.
 */
public final class ImmutableCueList implements CueList {

  /**
   * Passed only to e0_2.native_ to order the groups in the multi-group path.
   */
  public static final j_2 EMPTY = new j_2(new KeyFunction(6), s0_2.this_);

  public final e0_2 cueGroups;
  public final long[] cueTimesUs;

  public ImmutableCueList(u0_2 cues) {
    int cueGroupCount = cues.catch_;
    // With one expected element, a second element is an error whose message shows up to five
    // elements, then ", ..." if more remain.
    if (cueGroupCount == 1) {
      c0_2 iterator = cues.listIterator(0);
      Object onlyElement = iterator.next();
      if (iterator.hasNext()) {
        StringBuilder message = new StringBuilder("expected one element but was: <");
        message.append(onlyElement);
        for (int i = 0; i < 4 && iterator.hasNext(); i++) {
          message.append(", ");
          message.append(iterator.next());
        }
        if (iterator.hasNext()) {
          message.append(", ...");
        }
        message.append('>');
        throw new IllegalArgumentException(message.toString());
      }
      CueGroup cueGroup = (CueGroup) onlyElement;
      // An unset start is treated as 0.
      long start = cueGroup.startTimeUs != -9223372036854775807L ? cueGroup.startTimeUs : 0;
      long duration = cueGroup.durationUs;
      e0_2 groupCues = cueGroup.cues;

      // An unknown duration gives one event time with no end entry, so its cues last from the
      // start onward.
      if (duration == -9223372036854775807L) {
        cueGroups = e0_2.while_(groupCues);
        cueTimesUs = new long[] {start};
      } else {
        cueGroups = e0_2.import_(groupCues, u0_2.class_);
        cueTimesUs = new long[] {start, start + duration};
      }
    } else {
      // Sized for a start and an end per group and padded with Long.MAX_VALUE, so unused trailing
      // slots sort after every real time.
      cueTimesUs = new long[cueGroupCount * 2];
      Arrays.fill(cueTimesUs, Long.MAX_VALUE);
      List cueGroupsBuilder = new ArrayList<>();
      u0_2 cueGroupsList = e0_2.native_(EMPTY, cues);
      int cueTimeIndex = 0;
      for (int i = 0; i < cueGroupsList.catch_; i++) {
        CueGroup cueGroup = (CueGroup) cueGroupsList.get(i);
        long duration = cueGroup.durationUs;
        e0_2 cueGroupCues = cueGroup.cues;
        long start = cueGroup.startTimeUs != -9223372036854775807L ? cueGroup.startTimeUs : 0;
        // The end is computed even for an unknown duration but is used only when the duration is
        // known.
        long end = start + duration;
        // Groups [0, +1000] and [500, +1000] give times 0 and 1000, then slot 1 is cut to 500 with
        // the second group's cues, then 1500 is added, so the times are 0, 500 and 1500.
        if (cueTimeIndex != 0 && cueTimesUs[cueTimeIndex - 1] >= start) {
          int prevIndex = cueTimeIndex - 1;
          // A group starting exactly at the previous end, where the previous list is empty,
          // replaces that entry with no truncation warning.
          if (cueTimesUs[prevIndex] == start && ((e0_2) cueGroupsBuilder.get(prevIndex)).isEmpty()) {
            cueGroupsBuilder.set(prevIndex, cueGroupCues);
          } else {
            l_2.static_("Truncating unsupported overlapping cues.");
            cueTimesUs[cueTimeIndex - 1] = start;
            cueGroupsBuilder.set(cueTimeIndex - 1, cueGroupCues);
          }
        } else {
          cueTimesUs[cueTimeIndex++] = start;
          cueGroupsBuilder.add(cueGroupCues);
        }
        if (duration != -9223372036854775807L) {
          cueTimesUs[cueTimeIndex++] = end;
          cueGroupsBuilder.add(u0_2.class_);
        }
      }
      cueGroups = e0_2.const_(cueGroupsBuilder);
    }
  }

  @Override
  public List getCues(long timeUs) {
    int index = m0_2.case_(cueTimesUs, timeUs, false);
    // A time before the first event gives index -1 and returns u0_2.class_.
    if (index == -1) {
      return u0_2.class_;
    }
    return (e0_2) cueGroups.get(index);
  }

  @Override
  public int getEventTimeCount() {
    return cueGroups.size();
  }

  @Override
  public int getEventTimeIndex(long timeUs) {
    int index = m0_2.for_(cueTimesUs, timeUs, false);
    // Indexes that land on the Long.MAX_VALUE padding are at or beyond cueGroups.size() and are
    // reported as -1.
    return index < cueGroups.size() ? index : -1;
  }

  @Override
  public long getEventTime(int eventTimeIndex) {
    // The index must be below the group count, which is the condition given to v_2.super_.
    v_2.super_(eventTimeIndex < cueGroups.size());
    return cueTimesUs[eventTimeIndex];
  }
}
