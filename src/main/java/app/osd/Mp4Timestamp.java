/*
 * Immutable value of creation time, modification time and timescale, with equality, hashing and
 * text built from all three.
 */
package app.osd;

import x4.y_2;

public final class Mp4Timestamp implements y_2 {
   public final long creationTime;
   public final long modificationTime;
   public final long timescale;

   public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
      this.creationTime = creationTime;
      this.modificationTime = modificationTime;
      this.timescale = timescale;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Mp4Timestamp)) {
         return false;
      } else {
         Mp4Timestamp timestamp = (Mp4Timestamp)other;
         if(this.creationTime != timestamp.creationTime || this.modificationTime != timestamp.modificationTime || this.timescale != timestamp.timescale) {
            return false;
         }

         return true;
      }
   }

   public int hashCode() {
      int creationHash = l9.ly_2.private_(this.creationTime);
      int modificationHash = l9.ly_2.private_(this.modificationTime);
      int timescaleHash = l9.ly_2.private_(this.timescale);
      // Seeds with 527 and folds in each field's l9.ly_2.private_ result with 31, in the same
      // order equals compares them.
      return ((creationHash + 527) * 31 + modificationHash) * 31 + timescaleHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("Mp4Timestamp: creation time=");
      builder.append(this.creationTime);
      builder.append(", modification time=");
      builder.append(this.modificationTime);
      builder.append(", timescale=");
      builder.append(this.timescale);
      return builder.toString();
   }
}
