/*
 * Restart callback that draws ArmingGuideContent.sticksGuide again with the seven stored arguments
 * each time the composer invokes it.
 */
package app.home;

import app.coroutines.flow.BinaryFunction;
import geometry.DelayEvent;
import lang.Unit;
import app.compose2.Composer;
import app.compose2.ComposerKt;

public final class ArcDrawAction implements BinaryFunction {
   public final long topLeft;
   public final long arcSize;
   public final float startAngle;
   public final DragPhase style;
   public final long center;
   public final DelayEvent brush;
   public final boolean useCenter;

   /**
    * The trailing int n is not stored, so the flags passed in invoke never depend on it.
    */
   public ArcDrawAction(final long topLeft, final long arcSize, final float startAngle, final DragPhase style, final long center, final DelayEvent brush, final boolean useCenter, final int n) {
      this.topLeft = topLeft;
      this.arcSize = arcSize;
      this.startAngle = startAngle;
      this.style = style;
      this.center = center;
      this.brush = brush;
      this.useCenter = useCenter;
   }

   @Override
   public final Object invoke(final Object o, final Object o2) {
      // The second argument is an Integer that is unboxed and then ignored, and
      // updateChangedFlags(1) is passed instead, so every call sends the same flags.
      final Composer composer = (Composer)o;
      ((Integer)o2).intValue();
      ArmingGuideContent.sticksGuide(this.topLeft, this.arcSize, this.startAngle, this.style, this.center, (geometry.PackedOffset) this.brush, this.useCenter, composer, ComposerKt.updateChangedFlags(1));
      return Unit.INSTANCE;
   }
}
