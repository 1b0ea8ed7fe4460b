package subtitle;

import d5.o_2;

/**
 * Output buffer for a subtitle decoder.
 */
public interface SubtitleOutputBuffer extends o_2 {

  /**
   * Takes the final time; the caller applies any adjustment first.
   */
  void setTimeUs(long adjustedTimeUs);

}
