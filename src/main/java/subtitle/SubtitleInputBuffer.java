package subtitle;

import d5.ly_2;

/**
 * Input buffer to a subtitle decoder.
 */
public class SubtitleInputBuffer extends ly_2 {

  /**
   * Starts at zero; the constructor does not set it.
   */
  public long subsampleOffsetUs;

  /**
   * The replacement mode goes straight to the superclass.
   */
  public SubtitleInputBuffer(int bufferReplacementMode) {
    super(bufferReplacementMode);
  }
}
