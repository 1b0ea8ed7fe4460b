package subtitle;

import d5.v_2;

/** Thrown when subtitle data cannot be decoded. */
public final class SubtitleDecoderException extends v_2 {

  /**
   * For malformed input that has no underlying exception.
   */
  public SubtitleDecoderException(String message) {
    super(message);
  }

  /**
   * Keeps the underlying failure as the cause.
   */
  public SubtitleDecoderException(String message, Throwable cause) {
    super(message, cause);
  }

}
