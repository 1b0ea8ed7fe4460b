/*
 * Restart callback that runs HomeGuide.styledText again with the stored string and long key. The
 * only constructor fixes mode at 0, so the throwing default branch is never reached through it.
 */
package app.home;

import app.coroutines.flow.BinaryFunction;
import lang.Unit;
import app.compose2.Composer;
import app.compose2.ComposerKt;

public final class ComposerKeyedAction implements BinaryFunction {
   public final int mode;
   public final Object action;
   public final long key;
   public final int flags;

   public ComposerKeyedAction(final int n, final long key, final String s) {
      this.mode = 0;
      this.action = s;
      this.key = key;
      this.flags = n;
   }

   @Override
   public final Object invoke(final Object o, final Object o2) {
      final int mode = this.mode;
      final Object action = this.action;
      final Composer composer = (Composer)o;
      // The unboxed value is not used afterwards. A null Integer would still throw
      // NullPointerException here during unboxing.
      final int intValue = (Integer)o2;
      switch (mode) {
         default:
            // mode 1 (a chart pane's time-unit entry: the Pane constructor; nothing constructs it) waits in
            // ComposerKeyedActionMovedCases
            throw new IllegalStateException("ComposerKeyedAction mode " + mode);
         case 0: {
            // action is typed Object but always holds the constructor's String, because it is
            // final and set only there, so the cast succeeds.
            HomeGuide.styledText((String)action, this.key, composer, ComposerKt.updateChangedFlags(this.flags | 0x1));
            return Unit.INSTANCE;
         }
      }
   }
}
