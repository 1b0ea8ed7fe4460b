/*
 * Creates two fresh paths and a PathMeasureWrapper around a new Android PathMeasure together, and
 * keeps them in final fields so the same objects serve every use.
 */
package app.motor;

import android.graphics.PathMeasure;

import graphics.Path2;
import graphics.PathMeasureFactory;
import graphics.PathMeasureWrapper;

public final class PathMeasurer {
   public final Path2 first;
   public final PathMeasureWrapper measure;
   public final Path2 second;

   public PathMeasurer() {
      Path2 firstPath = PathMeasureFactory.createPath();
      PathMeasureWrapper pathMeasure = new PathMeasureWrapper(new PathMeasure());
      Path2 secondPath = PathMeasureFactory.createPath();
      this.first = firstPath;
      this.measure = pathMeasure;
      this.second = secondPath;
   }
}
