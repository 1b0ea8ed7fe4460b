/*
 * Decodes one 3GPP timed-text (tx3g) sample into a single styled Cue. The constructor reads
 * defaults from a 48- or 53-byte sample description: style bits, RGBA color, serif or sans-serif
 * family, font size and, for vertical text, a line position. decodeInto reads the text and applies
 * those defaults across the whole string. It then walks the trailing boxes, where styl entries
 * restyle ranges and tbox moves the line. parsableBytes is shared state, reset at the start of
 * each call.
 */
package subtitle2;

import app.check.Assertions;
import collect.CueFactory;
import app.collect.RouteTarget;
import app.collect.UnmodifiableListIterator;
import cue.Cue;
import playback.ByteArrayCursor;
import playback.Log2;
import playback.OutputCallback;
import app.playback.Util;
import subtitle.CueGroup;
import subtitle.SubtitleDecoder;
import subtitle.TimeSpan;
import app.text2.Helpers;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Tx3gDecoder implements SubtitleDecoder {
   public final ByteArrayCursor parsableBytes = new ByteArrayCursor();
   public final int justification;
   public final int defaultColor;
   public final String fontFamily;
   public final int defaultFontSizePx;
   public final boolean isVertical;
   public final float defaultLineFraction;

   public Tx3gDecoder(List initializationData) {
      int size = initializationData.size();
      String sansSerif = "sans-serif";
      boolean vertical = false;
      if (size == 1 && (((byte[]) initializationData.get(0)).length == 48 || ((byte[]) initializationData.get(0)).length == 53)) {
         byte[] data = (byte[]) initializationData.get(0);
         this.justification = data[24];
         this.defaultColor = (data[26] & 0xff) << 24 | (data[27] & 0xff) << 16 | (data[28] & 0xff) << 8 | data[29] & 0xff;
         int nameLength = data.length - 43;
         // The family name runs from byte 43 to the end, so it is 5 or 10 bytes long; only an
         // exact "Serif" selects serif.
         this.fontFamily = "Serif".equals(new String(data, 43, nameLength, StandardCharsets.UTF_8)) ? "serif" : sansSerif;
         int fontSize = this.defaultFontSizePx = data[25] * 20;
         if ((data[0] & 0x20) != 0) {
            vertical = true;
         }
         this.isVertical = vertical;
         if (vertical) {
            int high = (data[10] & 0xff) << 8;
            // The line is the 16-bit value at bytes 10 and 11 divided by the font size: 200 with
            // byte 25 = 12 (240 px) gives about 0.833, and the result is clamped to at most 0.95.
            this.defaultLineFraction = Util.clamp((float) (data[11] & 0xff | high) / fontSize, 0.0F, 0.95F);
            return;
         }
         this.defaultLineFraction = 0.85F;
         return;
      }
      this.justification = 0;
      this.defaultColor = -1;
      this.fontFamily = "sans-serif";
      this.isVertical = false;
      this.defaultLineFraction = 0.85F;
      this.defaultFontSizePx = -1;
   }

   public static void applyColorSpan(SpannableStringBuilder builder, int color, int defaultColor, int start, int end, int flags) {
      // Nothing is added when the color matches the default, and 0x21 makes the span exclusive at
      // both ends; opaque red RGBA 0xFF0000FF becomes ARGB 0xFFFF0000.
      if (color != defaultColor) {
         // RGBA to ARGB
         builder.setSpan(new ForegroundColorSpan(color >>> 8 | (color & 0xff) << 24), start, end, flags | 0x21);
      }
   }

   /**
    * Style bits are 1 bold, 2 italic and 4 underline; nothing is set when the style equals the
    * default.
    */
   public static void applyStyleSpans(SpannableStringBuilder builder, int style, int defaultStyle, int start, int end, int flags) {
      if (style != defaultStyle) {
         int spanFlags = flags | 0x21;
         int underlined = 1;
         int bold;
         if ((style & 1) != 0) {
            bold = 1;
         } else {
            bold = 0;
         }
         int italic;
         if ((style & 2) != 0) {
            italic = 1;
         } else {
            italic = 0;
         }
         if (bold != 0) {
            if (italic != 0) {
               builder.setSpan(new StyleSpan(3), start, end, spanFlags);
            } else {
               builder.setSpan(new StyleSpan(1), start, end, spanFlags);
            }
         } else if (italic != 0) {
            builder.setSpan(new StyleSpan(2), start, end, spanFlags);
         }
         if ((style & 4) == 0) {
            underlined = 0;
         }
         if (underlined != 0) {
            builder.setSpan(new UnderlineSpan(), start, end, spanFlags);
         }
         // A style with none of the bits still differs from the default here, so a NORMAL
         // StyleSpan cancels a bold or italic default over the range.
         if (underlined == 0 && bold == 0 && italic == 0) {
            builder.setSpan(new StyleSpan(0), start, end, spanFlags);
         }
      }
   }

   @Override
   public final void decodeInto(byte[] data, int offset, int length, TimeSpan options, OutputCallback output) {
      ByteArrayCursor parsableBytes = this.parsableBytes;
      parsableBytes.setData(offset + length, data);
      parsableBytes.setPosition(offset);
      Assertions.checkArgument(parsableBytes.bytesLeft() >= 2);
      int textLength = parsableBytes.readUnsignedShort();
      String text;
      if (textLength == 0) {
         text = "";
      } else {
         int textStart = parsableBytes.position;
         Charset charset = parsableBytes.charset();
         // The byte count excludes anything charset() consumed, measured as the position change
         // since textStart; UTF-8 is used when charset() returns null.
         text = parsableBytes.readString(textLength - (parsableBytes.position - textStart), charset == null ? StandardCharsets.UTF_8 : charset);
      }
      // An empty text yields an empty cue group, and any boxes after it are not parsed.
      if (text.isEmpty()) {
         UnmodifiableListIterator emptyIterator = CueFactory.EMPTY;
         RouteTarget emptyCues = RouteTarget.NONE;
         output.accept(new CueGroup(emptyCues, -9223372036854775807L, -9223372036854775807L));
         return;
      }
      SpannableStringBuilder builder = new SpannableStringBuilder(text);
      int styleEnd = builder.length();
      // The defaults are compared against 0 and -1, so a description with style 0 and color -1
      // adds no whole-text span; flags 16711680 set every SPAN_PRIORITY bit, while styl spans,
      // passed 0, leave them clear.
      applyStyleSpans(builder, justification, 0, 0, styleEnd, 16711680);
      int colorEnd = builder.length();
      applyColorSpan(builder, defaultColor, -1, 0, colorEnd, 16711680);
      int fontEnd = builder.length();
      String fontFamily = this.fontFamily;
      // Reference comparison works because fontFamily only ever holds one of two string literals,
      // which Java interns.
      if (fontFamily != "sans-serif") {
         builder.setSpan(new TypefaceSpan(fontFamily), 0, fontEnd, 16711713);
      }
      float lineFraction = this.defaultLineFraction;
      // Each box needs an 8-byte size and type header; after it is handled, the cursor jumps to
      // atomStart + atomSize, so unread or unknown content is skipped.
      while (parsableBytes.bytesLeft() >= 8) {
         int atomStart = parsableBytes.position;
         int atomSize = parsableBytes.readInt();
         int atomType = parsableBytes.readInt();
         // "styl" box
         if (atomType == 1937013100) {
            Assertions.checkArgument(parsableBytes.bytesLeft() >= 2);
            int styleCount = parsableBytes.readUnsignedShort();
            for (int i = 0; i < styleCount; i++) {
               Assertions.checkArgument(parsableBytes.bytesLeft() >= 12);
               int start = parsableBytes.readUnsignedShort();
               int end = parsableBytes.readUnsignedShort();
               // Each styl entry is 12 bytes: start, end, two skipped bytes, the style bits, one
               // skipped byte and an RGBA color.
               parsableBytes.skip(2);
               int fontFace = parsableBytes.readUnsignedByte();
               parsableBytes.skip(1);
               int colorRgba = parsableBytes.readInt();
               // An end past the text is cut to the text length, and an empty or reversed range is
               // logged and skipped, so spans stay inside the text.
               if (end > builder.length()) {
                  Log2.warn(Helpers.prefixedBuilder(end, "Truncating styl end (", ") to cueText.length() (")
                        .append(builder.length()).append(").").toString());
                  end = builder.length();
               }
               if (start >= end) {
                  Log2.warn("Ignoring styl with start (" + start + ") >= end (" + end + ").");
               } else {
                  applyStyleSpans(builder, fontFace, justification, start, end, 0);
                  applyColorSpan(builder, colorRgba, defaultColor, start, end, 0);
               }
            }
         // "tbox" box
         } else if (atomType == 1952608120 && this.isVertical) {
            Assertions.checkArgument(parsableBytes.bytesLeft() >= 2);
            // Only vertical text uses tbox: its first 16-bit value divided by the font size
            // becomes the line, clamped to 0 to 0.95.
            lineFraction = Util.clamp((float) parsableBytes.readUnsignedShort() / defaultFontSizePx, 0.0F, 0.95F);
         }
         parsableBytes.setPosition(atomStart + atomSize);
      }
      RouteTarget cues = CueFactory.of(new Cue(builder, null, null, null, lineFraction, 0, 0, -3.4028235E38F, Integer.MIN_VALUE,
            Integer.MIN_VALUE, -3.4028235E38F, -3.4028235E38F, -3.4028235E38F, false, -16777216, Integer.MIN_VALUE,
            0.0F, 0));
      output.accept(new CueGroup(cues, -9223372036854775807L, -9223372036854775807L));
   }
}
