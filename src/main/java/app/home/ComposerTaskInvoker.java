/*
 * Restart callback that runs an update section again with the stored BinaryFunction. Mode 0 calls
 * SettingsScreensKt.appUpdateSection and any other mode calls SettingsScreens.updateSection.
 */
package app.home;

import app.coroutines.flow.BinaryFunction;
import lang.Unit;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import settings.SettingsScreens;

public final class ComposerTaskInvoker implements BinaryFunction {
   public final int mode;
   public final BinaryFunction action;
   public final int flags;

   public ComposerTaskInvoker(final int n, final int mode, final BinaryFunction action) {
      this.mode = mode;
      this.action = action;
      this.flags = n;
   }

   @Override
   public final Object invoke(final Object o, final Object o2) {
      final int mode = this.mode;
      final Composer composer = (Composer)o;
      ((Integer)o2).intValue();
      switch (mode) {
         default: {
            // As in the other branch, bit 0x1 is set in the stored flags before
            // updateChangedFlags, so flags 0 becomes 1.
            SettingsScreens.updateSection(this.action, composer, ComposerKt.updateChangedFlags(this.flags | 0x1));
            break;
         }
         case 0: {
            SettingsScreensKt.appUpdateSection(this.action, composer, ComposerKt.updateChangedFlags(this.flags | 0x1));
            break;
         }
      }
      return Unit.INSTANCE;
   }
}
