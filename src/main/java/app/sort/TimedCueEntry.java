/*
 * Immutable pairing of a cue with the start and end times it applies between.
 */
package app.sort;

import cue.Cue;

public final class TimedCueEntry {
    public final Cue cue;
    public final long endTime;
    public final long startTime;

    public TimedCueEntry(Cue cue, long startTime, long endTime) {
        this.cue = cue;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
