package subtitle;

import x4.i_2;

/** A factory for subtitle decoders. */
public interface SubtitleDecoderFactory {

  /** The default factory instance. */
  e9.ja_2 DEFAULT = new e9.ja_2();

  /**
   * Returns whether the underlying implementation supports the specified format.
   *
   * @param format The format.
   * @return Whether the underlying implementation supports the specified format.
   */
  boolean supportsFormat(i_2 format);

  /**
   * Creates a {@link SubtitleDecoder} for the given format.
   *
   * @param format The format.
   */
  SubtitleDecoder createDecoder(i_2 format);

  /**
   * Returns the cue replacement behavior for the given format.
   */
  int getCueReplacementBehavior(i_2 format);
}
