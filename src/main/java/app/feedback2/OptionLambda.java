/*
 * Wraps a label, a flag and an action into a two-argument function that draws one option row,
 * choosing which screen's row composable to call by variant.
 */
package app.feedback2;

import app.feedback.FeedbackComposablesKt;
import app.media2.MediaComposablesKt;
import app.settings2.ParameterScreenKt;

import pa.r_2;

public final class OptionLambda implements app.coroutines.flow.BinaryFunction {
   public final String label;
   public final boolean flag;
   public final db.l_2 action;
   public final int variant;

   public OptionLambda(String str, boolean z, db.l_2 nullaryFunction, int i, int i2) {
      this.variant = i2;
      this.label = str;
      this.flag = z;
      this.action = nullaryFunction;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      w0.i_2 composer = (w0.i_2) composerObject;
      switch (this.variant) {
         case 0:
            // Each case passes volatile_(1) as the flags rather than the incoming changed value,
            // which is never read.
            FeedbackComposablesKt.FeedbackOption(this.label, this.flag, this.action, composer, w0.j_2.volatile_(1));
            break;
         case 1:
            MediaComposablesKt.MediaOption(this.label, this.flag, this.action, composer, w0.j_2.volatile_(1));
            break;
         // Every variant other than 0 and 1 falls through to the parameter-screen row.
         default:
            ParameterScreenKt.ParameterOption(this.label, this.flag, this.action, composer, w0.j_2.volatile_(1));
            break;
      }
      return r_2.for_;
   }
}
