/*
 * Restart callback for a composable, invoked with a Composer and an Integer. For mode 0 it runs
 * HomeGuide.textButton again with the stored name and callback, and for any other mode it throws
 * IllegalStateException.
 */
package app.home;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import lang.Unit;
import app.compose2.Composer;
import app.compose2.ComposerKt;

public final class ComposerCallbackInvoker implements BinaryFunction {
   public final int mode;
   public final String name;
   public final NullaryFunction callback;
   public final int flags;

   public ComposerCallbackInvoker(final String name, final NullaryFunction callback, final int n, final int mode) {
      this.mode = mode;
      this.name = name;
      this.callback = callback;
      // Holds the caller's changed flags. invoke sets their lowest bit and passes the result
      // through ComposerKt.updateChangedFlags.
      this.flags = n;
   }

   @Override
   public final Object invoke(final Object o, final Object o2) {
      final int mode = this.mode;
      final Composer composer = (Composer)o;
      ((Integer)o2).intValue();
      switch (mode) {
         default:
            // mode 1 (SettingsScreensKt.guideScreen, which has another form in the program) and the media section
            // header (MediaComposablesKt.SectionHeader, missing): nothing constructs them; they wait in
            // ComposerCallbackInvokerMovedCases
            throw new IllegalStateException("ComposerCallbackInvoker mode " + mode);
         case 0: {
            HomeGuide2.textButton(this.name, this.callback, composer, ComposerKt.updateChangedFlags(this.flags | 0x1));
            break;
         }
      }
      return Unit.INSTANCE;
   }
}
