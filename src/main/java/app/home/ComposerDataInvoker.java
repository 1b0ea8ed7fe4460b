/*
 * Restart callback that runs one of two composables again with the stored action. Mode 0 calls
 * SettingsScreensKt.languageSection and every other mode calls DeviceCommands.dispatch. The
 * Integer argument is unboxed and discarded.
 */
package app.home;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.hud.DeviceCommands;
import lang.Unit;
import app.compose2.Composer;
import app.compose2.ComposerKt;

public final class ComposerDataInvoker implements BinaryFunction {
   public final int mode;
   public final UnaryFunction action;
   public final int flags;

   public ComposerDataInvoker(final int n, final int mode, final UnaryFunction action) {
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
            // Both branches OR 0x1 into the stored flags, so with flags 4 the composable receives
            // updateChangedFlags(5).
            DeviceCommands.dispatch(this.action, composer, ComposerKt.updateChangedFlags(this.flags | 0x1));
            break;
         }
         case 0: {
            SettingsScreensKt.languageSection(this.action, composer, ComposerKt.updateChangedFlags(this.flags | 0x1));
            break;
         }
      }
      return Unit.INSTANCE;
   }
}
