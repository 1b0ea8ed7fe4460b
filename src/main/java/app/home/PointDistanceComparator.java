/*
 * Two-argument callback with three roles selected by mode. Modes 0 and 1 run HomeGuide.titledBlock
 * or HomeGuide.warningItem again with x and y as the two ints. Mode 2, set by the ParamHolder
 * constructor, compares two LayoutNodes by how close their positions lie to (x, y). The comparison
 * returns a boxed int from Double.compare that is negative when the first node is closer.
 */
package app.home;

import app.compat.ParamHolder;
import app.coroutines.flow.BinaryFunction;
import app.core.Point2;
import nodes.LayoutNode;
import lang.Unit;
import app.compose2.Composer;
import app.compose2.ComposerKt;

public final class PointDistanceComparator implements BinaryFunction {
   public final int mode;
   public final int x;
   public final int y;

   /**
    * A restart lambda of mode 0 or 1: x and y hold the title and body resources; n is not kept.
    */
   public PointDistanceComparator(final int x, final int y, final int n, final int mode) {
      this.mode = mode;
      this.x = x;
      this.y = y;
   }

   /**
    * Fixes mode 2, the distance comparison. x and y become the reference point.
    */
   public PointDistanceComparator(final ParamHolder paramHolder, final int x, final int y) {
      this.mode = 2;
      this.x = x;
      this.y = y;
   }

   @Override
   public final Object invoke(final Object o, final Object o2) {
      final int mode = this.mode;
      Object value = o;
      final Object second = o2;
      // Modes 0 and 1 treat the first argument as a Composer, while mode 2 treats both arguments
      // as LayoutNodes.
      switch (mode) {
         case 0: {
            ((Integer)second).intValue();
            HomeGuide.titledBlock(this.x, this.y, (Composer)value, ComposerKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
         case 1: {
            ((Integer)second).intValue();
            HomeGuide.warningItem(this.x, this.y, (Composer)value, ComposerKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
         default: {
            // orders nodes by squared distance from (x, y); nodes without a position sort last
            Point2 position = ((LayoutNode)value).getPosition();
            double firstDistance;
            if (position == null) {
               firstDistance = Double.MAX_VALUE;
            }
            else {
               final double px = position.xCoord;
               final double py = position.yCoord;
               // Squared distances keep the same order as true distances without a square root.
               // From (0, 0), a node at (3, 4) scores 25 and one at (1, 1) scores 2, so comparing
               // them in that order returns a positive value.
               firstDistance = Math.pow(px - this.x, 2) + Math.pow(py - this.y, 2);
            }
            final Point2 position2 = ((LayoutNode)second).getPosition();
            double secondDistance;
            if (position2 == null) {
               secondDistance = Double.MAX_VALUE;
            }
            else {
               final double px2 = position2.xCoord;
               final double py2 = position2.yCoord;
               secondDistance = Math.pow(px2 - this.x, 2) + Math.pow(py2 - this.y, 2);
            }
            // Equal distances give 0. Two nodes without a position both get MAX_VALUE.
            return Double.compare(firstDistance, secondDistance);
         }
      }
   }
}
