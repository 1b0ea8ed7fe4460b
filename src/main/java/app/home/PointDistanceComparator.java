package app.home;

import app.coroutines.flow.BinaryFunction;
import lang.Unit;
import app.compose2.Composer;
import app.compose2.ComposerKt;

/**
 * Mode 0 draws a titled block, mode 1 a warning item, and mode 2 acts as a comparator.
 */
public final class PointDistanceComparator implements BinaryFunction {
   public final int mode;
   public final int x;
   public final int y;

   /**
    * This constructor always selects comparator mode, and the holder argument is not kept.
    */
   public PointDistanceComparator(final int x, final int y, final int n, final int mode) {
      this.mode = mode;
      this.x = x;
      this.y = y;
   }

   @Override
   public final Object invoke(final Object o, final Object o2) {
      final int mode = this.mode;
      Object value = o;
      final Object second = o2;
      // Modes 0 and 1 expect a Composer and an Integer. The comparator mode expects two
      // LayoutNodes.
      switch (mode) {
         case 0: {
            value = (Composer)value;
            ((Integer)second).intValue();
            HomeGuide.titledBlock(this.x, this.y, (Composer)value, ComposerKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
         case 1: {
            value = (Composer)value;
            ((Integer)second).intValue();
            HomeGuide.warningItem(this.x, this.y, (Composer)value, ComposerKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
         default:
            // mode 2 (the comparator: ParamHolder's constructor; nothing constructs it) waits in
            // PointDistanceComparatorMovedCases
            throw new IllegalStateException("PointDistanceComparator mode " + mode);
      }
   }
}
