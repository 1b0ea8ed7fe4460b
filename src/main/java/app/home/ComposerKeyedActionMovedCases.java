package app.home;

import app.compose2.Composer;
import chart.Pane;
import app.map.util.MapUtils;
import settings.MapToggle;

/**
 * ComposerKeyedAction's mode 1 (a chart pane's time-unit entry) and its Pane constructor, moved verbatim aside (left
 * out): nothing constructs them, and settings.MapToggle is missing.
 */
final class ComposerKeyedActionMovedCases {
   public final int mode;
   public final Object action;
   public final long key;
   public final int flags;

   /**
    * The field flags holds this item's index, which is compared against the pane's unit.
    */
   public ComposerKeyedActionMovedCases(final long key, final int n, final Pane pane) {
      this.mode = 1;
      this.key = key;
      this.flags = n;
      this.action = pane;
   }

   public final Object invoke(final Object o, final Object o2) {
      final Object action = this.action;
      final Composer composer = (Composer)o;
      final int intValue = (Integer)o2;
      {
            // When composition is not required, the current group is skipped and keeps its earlier
            // output.
            if (composer.shouldCompose(intValue & 0x1, (intValue & 0x3) != 0x2)) {
               // the entry is marked selected when its index matches the pane's current unit
               MapToggle.statusText(MapUtils.formatDuration(this.key), this.flags == ((Pane)action).unitIndex, composer, 0);
            }
            else {
               composer.skipCurrentGroup();
            }
            return lang.Unit.INSTANCE;
         }
   }
}
