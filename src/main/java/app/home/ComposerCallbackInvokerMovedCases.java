package app.home;

import app.coroutines.flow.NullaryFunction;
import app.media2.MediaComposablesKt;
import app.compose2.Composer;
import app.compose2.ComposerKt;

/**
 * ComposerCallbackInvoker's mode 1 (SettingsScreensKt.guideScreen) and its media section header (default), moved
 * verbatim aside (left out): nothing constructs them, guideScreen has another form in the program and SectionHeader
 * is missing.
 */
final class ComposerCallbackInvokerMovedCases {
   public final int mode;
   public final String name;
   public final NullaryFunction callback;
   public final int flags;

   ComposerCallbackInvokerMovedCases(final String name, final NullaryFunction callback, final int n, final int mode) {
      this.mode = mode;
      this.name = name;
      this.callback = callback;
      this.flags = n;
   }

   public final Object invoke(final Object o, final Object o2) {
      final Composer composer = (Composer)o;
      switch (mode) {
         default: {
            MediaComposablesKt.SectionHeader(this.name, this.callback, composer, ComposerKt.updateChangedFlags(this.flags | 0x1));
            break;
         }
         case 1: {
            SettingsScreensKt.guideScreen(this.name, this.callback, composer, ComposerKt.updateChangedFlags(this.flags | 0x1));
            break;
         }
      }
      return lang.Unit.INSTANCE;
   }
}
