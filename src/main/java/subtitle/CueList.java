package subtitle;

import java.util.List;

/** A list of cue groups as used for internal decoding. */
public interface CueList {

  List getCues(long timeUs);

  long getEventTime(int index);

  /**
   * Valid getEventTime indices are below this count.
   */
  int getEventTimeCount();

  int getEventTimeIndex(long timeUs);
}
