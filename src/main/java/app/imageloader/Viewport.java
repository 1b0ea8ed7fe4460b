/*
 * Mutable rectangle in integer left, top, right and bottom coordinates plus a rotation angle, with
 * equality, hashing and a text form over all five fields.
 */
package app.imageloader;

import app.playback.PlayerUtils;
import app.text2.Helpers;

public final class Viewport {
   /**
    * The fields are public and mutable, so changing one after the instance is stored in a
    * hash-based collection changes its hash and equality.
    */
   public int bottom;
   public float angleRad;
   public int left;
   public int top;
   public int right;

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof Viewport)) {
         return false;
      }
      Viewport viewport = (Viewport)other;
      if (this.left != viewport.left) {
         return false;
      }
      if (this.top != viewport.top) {
         return false;
      }
      if (this.right != viewport.right) {
         return false;
      }
      if (this.bottom != viewport.bottom) {
         return false;
      }
      // Float.compare makes NaN angles equal and keeps 0.0 and -0.0 apart, matching Float.hashCode
      // below.
      return Float.compare(this.angleRad, viewport.angleRad) == 0;
   }

   @Override
   public int hashCode() {
      int hash = Integer.hashCode(this.left) * 31;
      int withTop = PlayerUtils.hashStep(this.top, hash, 31);
      int withRight = PlayerUtils.hashStep(this.right, withTop, 31);
      int withBottom = PlayerUtils.hashStep(this.bottom, withRight, 31);
      return Float.hashCode(this.angleRad) + withBottom;
   }

   @Override
   public String toString() {
      // Fields are copied to locals first; Helpers.appendFields writes right and bottom with their
      // labels between the builder's start and the angle.
      int left = this.left;
      int top = this.top;
      int right = this.right;
      int bottom = this.bottom;
      float angleRad = this.angleRad;
      StringBuilder builder = PlayerUtils.startBuilder("Viewport(left=", left, ", top=", top, ", right=");
      Helpers.appendFields(right, bottom, ", bottom=", ", angleRad=", builder);
      return builder.append(angleRad).append(")").toString();
   }
}
