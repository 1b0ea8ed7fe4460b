/*
 * Wraps a track output and, when the factory supplies a decoder for the format, buffers each
 * sample's bytes and decodes them into cues sent through SampleOutputCallback. The downstream
 * format is rewritten to the cue MIME type. Without a decoder, every call passes straight through
 * to the wrapped output. The format call decides which mode applies, so it must come before any
 * data. Buffered bytes live between pendingStart and writeIndex until their sample is decoded.
 */
package subtitle;

import app.playback.l_2;
import app.playback.m0_2;
import app.playback.w_2;
import app.text2.Helpers;
import app.check.v_2;
import sampling.SampleOutputCallback;
import u5.d0_2;
import u5.e0_2;
import x4.a0_2;
import x4.h_2;
import x4.i_2;
import x4.ne;

import java.io.EOFException;
import java.util.Objects;

/**
 * A track output wrapper that decodes subtitle samples into cues when the factory supplies a
 * decoder for the format, and passes data through unchanged otherwise.
 */
public final class SubtitleSampleQueue implements e0_2 {

  public final e0_2 output;
  public final SubtitleDecoderFactory decoderFactory;

  /**
   * Null means pass-through mode; only the format call assigns it.
   */
  public SubtitleDecoder decoder;

  public i_2 format;
  public byte[] buffer;
  /**
   * Bytes from pendingStart up to writeIndex have been written but not yet consumed by a decoded
   * sample.
   */
  public int pendingStart;
  public int writeIndex;
  public final w_2 scratch;

  public boolean ignoreParseErrors;

  public SubtitleSampleQueue(e0_2 output, SubtitleDecoderFactory decoderFactory) {
    this.output = output;
    this.decoderFactory = decoderFactory;
    this.pendingStart = 0;
    this.writeIndex = 0;
    this.buffer = m0_2.new_;
    this.scratch = new w_2();
  }

  @Override
  public int for_(ne input, int length, boolean allowEndOfInput) {
    try {
      // The buffer is filled directly at writeIndex; end of input returns -1 only when allowed and
      // otherwise throws EOFException.
      if (decoder == null) {
        return output.for_(input, length, allowEndOfInput);
      }

      ensureBufferCapacity(length);
      int read = input.read(buffer, writeIndex, length);
      if (read == -1) {
        if (allowEndOfInput) {
          return -1;
        }
        throw new EOFException();
      }
      writeIndex += read;
      return read;
    } catch (Throwable e) {
      // Rethrows checked exceptions such as EOFException without wrapping; sneakyThrow itself
      // throws, so this throw is never reached.
      throw sneakyThrow(e);
    }
  }

  @Override
  public void goto_(w_2 data, int length, int sampleEncryptionData) {
    if (decoder == null) {
      output.goto_(data, length, sampleEncryptionData);
      return;
    }

    ensureBufferCapacity(length);
    // Appends length bytes at writeIndex after making room, so earlier pending bytes are kept.
    data.const_(writeIndex, length, buffer);
    writeIndex += length;
  }

  @Override
  public void new_(
      long timeUs, int flags, int size, int offset, d0_2 cryptoData) {
    if (decoder == null) {
      output.new_(timeUs, flags, size, offset, cryptoData);
      return;
    }

    // Samples carrying crypto data are rejected here before any decoding.
    v_2.final_("DRM on subtitles is not supported", cryptoData == null);
    // The sample ends offset bytes before writeIndex: with writeIndex 300, size 100 and offset 20
    // it spans 180 to 279, and pendingStart becomes 280.
    int sampleStart = writeIndex - offset - size;
    try {
      decoder.decodeInto(
          buffer,
          sampleStart,
          size,
          /* startTimeBoundary= */ TimeSpan.UNSET,
          new SampleOutputCallback(this, timeUs, flags));
    } catch (RuntimeException e) {
      // When errors are ignored, pendingStart still advances past the sample, so the failing bytes
      // are dropped.
      if (ignoreParseErrors) {
        l_2.switch_("Parsing subtitles failed, ignoring sample.", e);
      } else {
        throw e;
      }
    }
    pendingStart = sampleStart + size;
    // Resetting to 0 when nothing is pending reuses the buffer from its start without copying.
    if (pendingStart == writeIndex) {
      // All buffered data has been decoded.
      pendingStart = 0;
      writeIndex = 0;
    }
  }

  @Override
  public void this_(i_2 format) {
    Objects.requireNonNull(format.while_);
    String mimeType = format.while_;
    // Only text tracks (track type 3) are accepted.
    v_2.super_(a0_2.this_(mimeType) == 3);
    // A new decoder is only created when the format changes.
    if (!format.equals(this.format)) {
      this.format = format;
      // Each format change picks a new decoder, or null when the factory does not support the
      // format.
      decoder =
          decoderFactory.supportsFormat(format) ? decoderFactory.createDecoder(format) : null;
    }

    if (decoder == null) {
      output.this_(format);
      return;
    }
    // The copied format carries the cue MIME type, keeps the original MIME type in class_, sets
    // return_ to Long.MAX_VALUE and takes the factory's cue replacement behavior.
    h_2 formatBuilder = format.for_();
    formatBuilder.throw_ = a0_2.final_("application/x-media3-cues");
    formatBuilder.class_ = mimeType;
    formatBuilder.return_ = Long.MAX_VALUE;
    formatBuilder.a = decoderFactory.getCueReplacementBehavior(format);
    Helpers.applyFormat(formatBuilder, output);
  }

  /**
   * Moves pending bytes to the front and grows the buffer to the larger of twice the pending bytes
   * and pending plus extra. For example, length 100, pendingStart 40, writeIndex 90 and extra 30
   * keep the same array, moving 50 bytes to 0 and freeing 50.
   */
  public void ensureBufferCapacity(int extraCapacity) {
    if (buffer.length - writeIndex >= extraCapacity) {
      // The current capacity is sufficient.
      return;
    }

    int pendingBytes = writeIndex - pendingStart;
    int requiredCapacity = pendingBytes + extraCapacity;
    int newBufferCapacity = Math.max(pendingBytes * 2, requiredCapacity);
    byte[] newBuffer = newBufferCapacity <= buffer.length ? buffer : new byte[newBufferCapacity];
    // System.arraycopy handles the overlapping copy correctly when the same array is reused.
    System.arraycopy(buffer, pendingStart, newBuffer, 0, pendingBytes);

    pendingStart = 0;
    writeIndex = pendingBytes;
    buffer = newBuffer;
  }

  /** Rethrows any throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
