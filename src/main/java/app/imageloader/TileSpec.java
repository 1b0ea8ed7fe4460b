/*
 * Value identifying one tile by zoom, row, column and subsample factor, with field-wise equality
 * so it works as a key in hash-based collections.
 */
package app.imageloader;

import app.playback.PlayerUtils;

public final class TileSpec {
   public final int zoom;
   public final int row;
   public final int col;
   public final int subSample;

   public TileSpec(int zoom, int row, int col, int subSample) {
      this.zoom = zoom;
      this.row = row;
      this.col = col;
      this.subSample = subSample;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof TileSpec)) {
         return false;
      }
      TileSpec spec = (TileSpec)other;
      if (this.zoom != spec.zoom) {
         return false;
      }
      if (this.row != spec.row) {
         return false;
      }
      if (this.col != spec.col) {
         return false;
      }
      return this.subSample == spec.subSample;
   }

   @Override
   public int hashCode() {
      int hash = Integer.hashCode(this.zoom) * 31;
      // Each further field goes through PlayerUtils.hashStep with factor 31; equal specs always
      // give equal hashes because only the four compared fields feed in.
      int withRow = PlayerUtils.hashStep(this.row, hash, 31);
      int withCol = PlayerUtils.hashStep(this.col, withRow, 31);
      return Integer.hashCode(this.subSample) + withCol;
   }

   @Override
   public String toString() {
      // startBuilder takes the first two label/value pairs and the third label, and col and
      // subSample are appended after it.
      return PlayerUtils.startBuilder("TileSpec(zoom=", this.zoom, ", row=", this.row, ", col=").append(this.col).append(", subSample=").append(this.subSample).append(")").toString();
   }
}
