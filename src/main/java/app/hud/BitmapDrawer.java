/*
 * Holds the ten arguments of one radar draw call and, each time it is invoked with a composer,
 * passes them unchanged to ObstacleRadarKt.drawRadar, then returns pa.r_2.for_.
 */
package app.hud;

import android.graphics.Bitmap;

import java.util.List;

public final class BitmapDrawer implements app.coroutines.flow.BinaryFunction {
   /**
    * Every field is final, so one instance always redraws with the values captured at
    * construction.
    */
   public final long centerDeg;
   public final int rotationDeg;
   public final float fov;
   public final float size;
   public final List points;
   public final float innerRadius;
   public final float maxRange;
   public final float scaleFactor;
   public final Bitmap avoidanceBitmap;
   public final int $changed;

   public BitmapDrawer(long centerDeg, int rotationDeg, float fov, float size, List points, float innerRadius, float maxRange, float scaleFactor, Bitmap avoidanceBitmap, int changed) {
      this.centerDeg = centerDeg;
      this.rotationDeg = rotationDeg;
      this.fov = fov;
      this.size = size;
      this.points = points;
      this.innerRadius = innerRadius;
      this.maxRange = maxRange;
      this.scaleFactor = scaleFactor;
      this.avoidanceBitmap = avoidanceBitmap;
      this.$changed = changed;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      w0.i_2 composer = (w0.i_2)composerArg;
      // changedArg is ignored; the stored $changed mask gets its lowest bit set before
      // w0.j_2.volatile_ turns it into the mask drawRadar receives.
      int changed = w0.j_2.volatile_(this.$changed | 1);
      ObstacleRadarKt.drawRadar(this.centerDeg, this.rotationDeg, this.fov, this.size, this.points, this.innerRadius, this.maxRange, this.scaleFactor, this.avoidanceBitmap, composer, changed);
      return pa.r_2.for_;
   }
}
