package app.home;

import chart.Pane;
import app.coroutines.flow.BinaryFunction;
import lang.Unit;
import app.map.util.MapUtils;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import settings.MapToggle;

/**
 * Restart callback. Mode 0 holds a String and mode 1 holds a Pane in action.
 */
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

   /**
    * The field flags holds this item's index, which is compared against the pane's unit.
    */
   public ComposerKeyedAction(final long key, final int n, final Pane pane) {
      this.mode = 1;
      this.key = key;
      this.flags = n;
      this.action = pane;
   }

   @Override
   public final Object invoke(final Object o, final Object o2) {
      final int mode = this.mode;
      final Object action = this.action;
      final Composer composer = (Composer)o;
      // Unlike the other modes, the changed value is read here to decide whether to skip.
      final int intValue = (Integer)o2;
      switch (mode) {
         default: {
            // When composition is not required, the current group is skipped and keeps its earlier
            // output.
            if (composer.shouldCompose(intValue & 0x1, (intValue & 0x3) != 0x2)) {
               // the entry is marked selected when its index matches the pane's current unit
               MapToggle.statusText(MapUtils.formatDuration(this.key), this.flags == ((Pane)action).unitIndex, composer, 0);
            }
            else {
               composer.skipCurrentGroup();
            }
            return Unit.INSTANCE;
         }
         case 0: {
            // Styled text is drawn with the key as its long argument.
            HomeGuide.styledText((String)action, this.key, composer, ComposerKt.updateChangedFlags(this.flags | 0x1));
            return Unit.INSTANCE;
         }
      }
   }
}
