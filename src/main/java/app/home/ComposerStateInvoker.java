/*
 * Restart callback that runs one HomeGuide section again for the stored Button2 owner. Mode 0
 * calls settingsGuide, mode 1 batteryGuide, mode 2 warningsGuide, and any other mode modesSection.
 * Every branch passes updateChangedFlags(1) and returns Unit.INSTANCE.
 */
package app.home;

import app.coroutines.flow.BinaryFunction;
import lang.Unit;
import app.compose2.Composer;
import app.compose2.ComposerKt;

public final class ComposerStateInvoker implements BinaryFunction {
   public final int mode;
   public final Button2 owner;

   /**
    * n is accepted but not kept, so the changed flags never depend on the caller's value.
    */
   public ComposerStateInvoker(final Button2 owner, final int n, final int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke(final Object o, final Object o2) {
      final int mode = this.mode;
      final Composer composer = (Composer)o;
      ((Integer)o2).intValue();
      switch (mode) {
         default: {
            HomeGuide.modesSection(this.owner, composer, ComposerKt.updateChangedFlags(1));
            break;
         }
         case 2: {
            HomeGuide.warningsGuide(this.owner, composer, ComposerKt.updateChangedFlags(1));
            break;
         }
         case 1: {
            HomeGuide.batteryGuide(this.owner, composer, ComposerKt.updateChangedFlags(1));
            break;
         }
         case 0: {
            HomeGuide.settingsGuide(this.owner, composer, ComposerKt.updateChangedFlags(1));
            break;
         }
      }
      return Unit.INSTANCE;
   }
}
