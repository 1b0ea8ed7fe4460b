/*
 * Builds the accessibility semantics for an option row. It optionally marks the row as a heading,
 * sets its value text from the current value of one half of an OptionPair, and registers a click
 * action wrapping the handler. caseIndex picks the half: 0 uses settings.first, any other value
 * uses settings.second.
 */
package app.motor;

import app.coroutines.flow.UnaryFunction;
import lang.Unit;
import ranges.ActionHandler;
import reflect.Property;
import semantics.MeasureResult;
import semantics.Semantics;
import semantics.SemanticsKeys;

public final class OptionRowContent implements UnaryFunction {
   public final int caseIndex;
   /**
    * When true, the heading property is not set.
    */
   public final boolean skipHeader;
   public final OptionPair settings;
   public final ActionHandler handler;

   public OptionRowContent(boolean skipHeader, OptionPair settings, ActionHandler handler, int caseIndex) {
      this.caseIndex = caseIndex;
      this.skipHeader = skipHeader;
      this.settings = settings;
      this.handler = handler;
   }

   @Override
   public Object invoke(Object receiverValue) {
      final boolean skipHeader = this.skipHeader;
      final OptionPair settings = this.settings;
      final ActionHandler handler = this.handler;
      Object unit = Unit.INSTANCE;
      final MeasureResult receiver = (MeasureResult)receiverValue;
      // The click action gets the same index as the half whose value is shown (1 here, 0 below),
      // so the described value and the click target stay paired.
      if (this.caseIndex != 0) {
         if (!skipHeader) {
            final Property[] properties = Semantics.properties;
            receiver.set(SemanticsKeys.heading, unit);
         }

         // The value text is recomputed from current() on every semantics pass.
         Semantics.setValueText(receiver, Formats.describe(settings.second.current()));
         Semantics.onClick(receiver, new SigningKeyTask(handler, settings, 1));
         return unit;
      } else {
         if (!skipHeader) {
            Property[] properties = Semantics.properties;
            receiver.set(SemanticsKeys.heading, unit);
         }

         Semantics.setValueText(receiver, Formats.describe(settings.first.current()));
         Semantics.onClick(receiver, new SigningKeyTask(handler, settings, 0));
         return unit;
      }
   }
}
