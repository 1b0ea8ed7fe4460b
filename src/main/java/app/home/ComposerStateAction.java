/*
 * Restart callback that runs one of two ArmingGuideContent composables again with the stored
 * DragPhase and flag. Mode 0 calls gestureOutcomeStep and every other mode calls stepsGuide.
 */
package app.home;

import app.coroutines.flow.BinaryFunction;
import lang.Unit;
import app.compose2.Composer;
import app.compose2.ComposerKt;

public final class ComposerStateAction implements BinaryFunction {
   public final int mode;
   public final DragPhase state;
   public final boolean flag;

   /**
    * The n argument is not stored, and both branches pass updateChangedFlags(1) instead of flags
    * derived from it.
    */
   public ComposerStateAction(final DragPhase state, final boolean flag, final int n, final int mode) {
      this.mode = mode;
      this.state = state;
      this.flag = flag;
   }

   @Override
   public final Object invoke(final Object o, final Object o2) {
      final int mode = this.mode;
      final Composer composer = (Composer)o;
      ((Integer)o2).intValue();
      switch (mode) {
         default: {
            ArmingGuideContent.stepsGuide(this.state, this.flag, composer, ComposerKt.updateChangedFlags(1));
            break;
         }
         case 0: {
            ArmingGuideContent.gestureOutcomeStep(this.state, this.flag, composer, ComposerKt.updateChangedFlags(1));
            break;
         }
      }
      return Unit.INSTANCE;
   }
}
