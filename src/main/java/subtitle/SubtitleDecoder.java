package subtitle;

import app.playback.a_2;
import app.telemetry.DispatchAdapter;
import app.collect.b0_2;
import app.collect.e0_2;

/** A decoder for subtitles. */
public interface SubtitleDecoder {

  /**
   * Decodes {@code length} bytes of {@code data} starting at {@code offset} and passes the decoded
   * cues to {@code output}.
   *
   * @param data Buffer holding the subtitle to parse.
   * @param offset The position of the subtitle in {@code data}.
   * @param length The number of bytes to parse.
   * @param startTimeBoundary The {@link TimeSpan} for the subtitle to parse.
   * @param output The callback that receives the decoded cues.
   */
  void decodeInto(
      byte[] data,
      int offset,
      int length,
      TimeSpan startTimeBoundary,
      a_2 output);

  /**
   * Decodes {@code length} bytes of {@code data} starting at {@code index} into a {@link CueList}, using
   * {@link #decodeInto(byte[], int, int, TimeSpan, a_2)}.
   */
  default CueList decode(int index, int length, byte[] data) {
    // The builder goes to the output adapter and is read only after decodeInto returns, so the
    // list holds every cue emitted during decoding.
    b0_2 cuesBuilder = e0_2.class_();
    DispatchAdapter output = new DispatchAdapter(24, cuesBuilder);
    // Parsing starts at the given index, with no start boundary.
    decodeInto(data, index, length, TimeSpan.UNSET, output);
    ImmutableCueList cueList = new ImmutableCueList(cuesBuilder.goto_());
    return cueList;
  }

  /** Resets the decoder. Does nothing by default. */
  default void reset() {}
}
