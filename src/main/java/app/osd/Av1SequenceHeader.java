/*
 * Parses a sequence header from a BoxData payload into final fields by pulling values from a u_2
 * reader in a fixed order. Most values are read only to move past them. Every read depends on the
 * ones before it, so the order of calls must match the stream exactly. reducedStillPicture skips
 * the timing and operating-point section and forces several fields, and the profile and color
 * values decide which later values are read.
 */
package app.osd;

import app.playback.u_2;

import app.check.v_2;

import java.nio.ByteBuffer;

public final class Av1SequenceHeader {
   public final int bitDepth;
   public final boolean colorDescriptionPresent;
   public final boolean colorRangeFlag;
   public final boolean decoderModelInfoPresent;
   public final boolean initialDisplayDelayPresent;
   public final boolean monochrome;
   public final boolean reducedStillPicture;
   public final byte transferCharacteristics;
   public final boolean subsamplingX;
   public final boolean subsamplingY;
   public final boolean timingInfoPresent;
   public final boolean twelveBit;
   public final byte colorPrimaries;
   public final byte matrixCoefficients;
   public final int profile;

   // Reads the sequence header fields bit by bit, skipping the ones that are not kept.
   public Av1SequenceHeader(BoxData box) {
      int type = box.type;
      ByteBuffer data = box.data;
      // The check is given whether the box type is 1 before anything is read.
      v_2.super_(type == 1);
      int remaining = data.remaining();
      byte[] bytes = new byte[remaining];
      // Copies the remaining bytes through a read-only view, so the position of box.data does not
      // move.
      data.asReadOnlyBuffer().get(bytes);
      u_2 reader = new u_2(remaining, bytes);
      this.profile = reader.const_(3);
      reader.public_();
      this.reducedStillPicture = reader.class_();
      if(this.reducedStillPicture) {
         reader.const_(5);
         this.timingInfoPresent = false;
         this.decoderModelInfoPresent = false;
      } else {
         if(reader.class_()) {
            reader.return_(64);
            if(reader.class_()) {
               // Counts class_ results of false until one is true; that count is passed to return_
               // only when it is below 32.
               int leadingZeros = 0;

               while(!reader.class_()) {
                  ++leadingZeros;
               }

               if(leadingZeros < 32) {
                  reader.return_(leadingZeros);
               }
            }

            this.timingInfoPresent = reader.class_();
            if(this.timingInfoPresent) {
               reader.return_(47);
            }
         } else {
            this.timingInfoPresent = false;
         }

         this.decoderModelInfoPresent = reader.class_();
         int operatingPointCount = reader.const_(5);

         // Runs operatingPointCount + 1 times, so a count of 0 still gives one pass.
         for(int index = 0; index <= operatingPointCount; ++index) {
            reader.return_(12);
            // After a value above 7, index 0 reads class_ and later indexes read public_.
            if(index == 0) {
               if(reader.const_(5) > 7) {
                  reader.class_();
               }
            } else if(reader.const_(5) > 7) {
               reader.public_();
            }

            if(this.timingInfoPresent) {
               reader.public_();
            }

            if(this.decoderModelInfoPresent && reader.class_()) {
               if(index == 0) {
                  reader.const_(4);
               } else {
                  reader.return_(4);
               }
            }
         }
      }

      int widthBits = reader.const_(4);
      int heightBits = reader.const_(4);
      // Each size is consumed with one more than the count read above, so widthBits 10 passes 11.
      reader.return_(widthBits + 1);
      reader.return_(heightBits + 1);
      if(!this.reducedStillPicture) {
         this.initialDisplayDelayPresent = reader.class_();
      } else {
         this.initialDisplayDelayPresent = false;
      }

      if(this.initialDisplayDelayPresent) {
         reader.return_(4);
         reader.return_(3);
      }

      reader.return_(3);
      // In the still-picture case colorRangeFlag and colorDescriptionPresent are forced true and
      // bitDepth is 0.
      if(this.reducedStillPicture) {
         this.colorRangeFlag = true;
         this.colorDescriptionPresent = true;
         this.bitDepth = 0;
      } else {
         reader.return_(4);
         boolean orderHint = reader.class_();
         if(orderHint) {
            reader.return_(2);
         }

         // A true first read makes colorDescriptionPresent true without the second read.
         if(reader.class_()) {
            this.colorDescriptionPresent = true;
         } else {
            this.colorDescriptionPresent = reader.class_();
         }

         if(this.colorDescriptionPresent) {
            if(reader.class_()) {
               this.colorRangeFlag = true;
            } else {
               this.colorRangeFlag = reader.class_();
            }
         } else {
            this.colorRangeFlag = true;
         }

         if(orderHint) {
            // bitDepth is the const_(3) result plus one, so a read of 7 gives 8; without orderHint
            // it stays 0.
            this.bitDepth = reader.const_(3) + 1;
         } else {
            this.bitDepth = 0;
         }
      }

      reader.return_(3);
      boolean highBitDepth = reader.class_();
      // twelveBit is read only for profile 2 with highBitDepth true.
      if(this.profile == 2 && highBitDepth) {
         this.twelveBit = reader.class_();
      } else {
         this.twelveBit = false;
      }

      if(this.profile != 1) {
         this.monochrome = reader.class_();
      } else {
         this.monochrome = false;
      }

      // When the flag is false, all three color values default to 0, which never matches the 1,
      // 13, 0 case below.
      if(reader.class_()) {
         this.colorPrimaries = (byte)reader.const_(8);
         this.transferCharacteristics = (byte)reader.const_(8);
         this.matrixCoefficients = (byte)reader.const_(8);
      } else {
         this.colorPrimaries = 0;
         this.transferCharacteristics = 0;
         this.matrixCoefficients = 0;
      }

      if(this.monochrome) {
         reader.public_();
         this.subsamplingX = true;
         this.subsamplingY = true;
      } else if(this.colorPrimaries == 1 && this.transferCharacteristics == 13 && this.matrixCoefficients == 0) {
         this.subsamplingX = false;
         this.subsamplingY = false;
      } else {
         reader.public_();
         int profile = this.profile;
         // Profile 0 gives both flags true and profile 1 both false. With twelveBit the flags are
         // read, and Y is read only if X is true. Otherwise X is true and Y false.
         if(profile == 0) {
            this.subsamplingX = true;
            this.subsamplingY = true;
         } else if(profile == 1) {
            this.subsamplingX = false;
            this.subsamplingY = false;
         } else if(this.twelveBit) {
            this.subsamplingX = reader.class_();
            if(this.subsamplingX) {
               this.subsamplingY = reader.class_();
            } else {
               this.subsamplingY = false;
            }
         } else {
            this.subsamplingX = true;
            this.subsamplingY = false;
         }

         // When both flags are true, one more const_(2) read follows.
         if(this.subsamplingX && this.subsamplingY) {
            reader.const_(2);
         }
      }

      reader.public_();
   }
}
