/*
 * No-argument callback that reports message through logger at a level chosen by mode, and for
 * modes 0 and 1 first writes the developer-mode setting. Mode 1 turns the setting on and mode 0
 * turns it off, and both then log NORMAL. Mode 3 logs NORMAL only, while mode 2 and any other mode
 * log WARNING.
 */
package app.home;

import com.seldetec.drtview.data.SettingsStore;

import app.ui.components.AlertLevel;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import lang.Unit;

public final class DeveloperModeAction implements NullaryFunction {
   public final int mode;
   public final BinaryFunction logger;
   public final String message;

   public DeveloperModeAction(final BinaryFunction logger, final String message, final int mode) {
      this.mode = mode;
      this.logger = logger;
      this.message = message;
   }

   @Override
   public final Object invoke() {
      final int mode = this.mode;
      switch (mode) {
         case 3: {
            this.logger.invoke(this.message, AlertLevel.NORMAL);
            break;
         }
         case 2: {
            this.logger.invoke(this.message, AlertLevel.WARNING);
            break;
         }
         case 1: {
            // The setting is written before logging, so by the time logger runs, SettingsStore
            // already holds the new value.
            SettingsStore.INSTANCE.setDeveloperMode(true);
            this.logger.invoke(this.message, AlertLevel.NORMAL);
            break;
         }
         case 0: {
            SettingsStore.INSTANCE.setDeveloperMode(false);
            this.logger.invoke(this.message, AlertLevel.NORMAL);
            break;
         }
         default: {
            this.logger.invoke(this.message, AlertLevel.WARNING);
            break;
         }
      }
      return Unit.INSTANCE;
   }
}
