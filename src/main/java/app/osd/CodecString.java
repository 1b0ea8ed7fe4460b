/*
 * Wraps a text string used three ways. It is the separator placed between elements when joining,
 * the target compared against spans of a CharSequence in break_, and the result of building a
 * codec label from two header bytes.
 */
package app.osd;

import app.playback.w_2;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class CodecString implements k4.d_2, w9.f_2 {
   public String text;

   public CodecString(String text) {
      if(text != null) {
         this.text = text;
      } else {
         throw new NullPointerException();
      }
   }

   public CodecString(String text, boolean flag) {
      this.text = text;
   }

   public CodecString() {
   }

   public static CodecString parseDolbyVisionCodec(w_2 reader) {
      reader.c(2);
      int firstByte = reader.package_();
      // profile is the first byte shifted right by one. level takes bits 3 to 7 of the second
      // byte, plus the first byte's low bit as bit 5. Bytes 0x10 and 0x30 give profile 8 and level
      // 6.
      int profile = firstByte >> 1;
      int level = reader.package_();
      level = level >> 3 & 31 | (firstByte & 1) << 5;
      int prefix;
      if(profile == 4 || profile == 5 || profile == 7 || profile == 8) {
         prefix = 1;
      } else if(profile == 9) {
         prefix = 2;
      } else if(profile == 10) {
         prefix = 3;
      } else {
         prefix = 0;
      }

      // Profiles outside 4, 5, 7, 8, 9 and 10 return null.
      if(prefix == 0) {
         return null;
      } else {
         String codec;
         if(prefix == 1) {
            codec = "dvhe";
         } else if(prefix == 2) {
            codec = "dvav";
         } else {
            codec = "dav1";
         }

         StringBuilder builder = new StringBuilder(codec);
         String separator;
         // Numbers below 10 get a leading zero, so profile 8 gives ".08".
         if(profile < 10) {
            separator = ".0";
         } else {
            separator = ".";
         }

         builder.append(separator);
         builder.append(profile);
         if(level < 10) {
            separator = ".0";
         } else {
            separator = ".";
         }

         return new CodecString(a5.ly_2.catch_(level, separator, builder), false);
      }
   }

   public static CharSequence toCharSequence(Object value) {
      // A null value throws NullPointerException, so a null element in join fails.
      Objects.requireNonNull(value);
      return (CharSequence)(value instanceof CharSequence?(CharSequence)value:value.toString());
   }

   public boolean break_(CharSequence sequence, int start, int end, k4.n_2 rasterizer) {
      // On a match the low two bits of try_ are kept and the rest replaced by 4, so 1 becomes 5,
      // and false is returned.
      if(TextUtils.equals(sequence.subSequence(start, end), this.text)) {
         rasterizer.try_ = rasterizer.try_ & 3 | 4;
         return false;
      } else {
         return true;
      }
   }

   public Object case_() {
      return this;
   }

   public void appendJoined(StringBuilder builder, Iterator iterator) {
      // Appendable.append declares IOException, so the catch is required even though StringBuilder
      // does not throw it.
      try {
         if(iterator.hasNext()) {
            ((Appendable)builder).append(toCharSequence(iterator.next()));

            while(iterator.hasNext()) {
               ((Appendable)builder).append((CharSequence)this.text);
               ((Appendable)builder).append(toCharSequence(iterator.next()));
            }
         }

      } catch (IOException e) {
         throw new AssertionError(e);
      }
   }

   public Iterator new_(b2.l_2 splitter, CharSequence sequence) {
      return new w9.d_2(this, splitter, sequence, 1);
   }

   public String join(List list) {
      Iterator iterator = list.iterator();
      StringBuilder builder = new StringBuilder();
      this.appendJoined(builder, iterator);
      return builder.toString();
   }
}
