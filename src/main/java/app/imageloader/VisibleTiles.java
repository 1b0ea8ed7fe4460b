/*
 * Immutable summary of a tile selection: a level, a map of tiles, a count and a subsample factor,
 * compared and hashed field by field.
 */
package app.imageloader;

import java.util.LinkedHashMap;

import app.playback.PlayerUtils;

public final class VisibleTiles {
   public final int level;
   /**
    * Raw LinkedHashMap; equality and hash use the map's contents, so insertion order affects
    * neither, and later changes to the map change both.
    */
   public final LinkedHashMap tileMatrix;
   public final int count;
   public final int subSample;

   public VisibleTiles(int level, LinkedHashMap tileMatrix, int count, int subSample) {
      this.level = level;
      this.tileMatrix = tileMatrix;
      this.count = count;
      this.subSample = subSample;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof VisibleTiles) {
            VisibleTiles tiles = (VisibleTiles)other;
            // count is stored apart from tileMatrix and is not derived from it here, so both are
            // compared.
            if (this.level == tiles.level && this.tileMatrix.equals(tiles.tileMatrix) && this.count == tiles.count && this.subSample == tiles.subSample) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      int hash = Integer.hashCode(this.level) * 31;
      // The map's hash is added before the multiply, unlike the later fields routed through
      // hashStep.
      int withMatrix = (this.tileMatrix.hashCode() + hash) * 31;
      int withCount = PlayerUtils.hashStep(this.count, withMatrix, 31);
      return Integer.hashCode(this.subSample) + withCount;
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder()).append("VisibleTiles(level=").append(this.level).append(", tileMatrix=").append(this.tileMatrix).append(", count=").append(this.count).append(", subSample=").append(this.subSample).append(')');
      return builder.toString();
   }
}
