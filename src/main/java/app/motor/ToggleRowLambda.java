/*
 * Provides a color to wrapped content. It takes activeColor from the ToggleColors when
 * useSecondary is true and inactiveColor otherwise, provides it through NackFrame.localColor, and
 * composes the content inside a remembered GradientNode lambda. When shouldExecute returns false,
 * skipToGroupEnd skips everything.
 */
package app.motor;

import app.store2.ComposableLambdaKt;
import app.store2.OptionalContent;
import app.coroutines.flow.BinaryFunction;
import graphics.ColorUtils;
import lang.Unit;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import runtime.ProvidableLocal;

public final class ToggleRowLambda implements BinaryFunction {
   public final ToggleColors rangeModel;
   public final boolean useSecondary;
   public final OptionalContent contentBuilder;

   public ToggleRowLambda(ToggleColors rangeModel, boolean useSecondary, OptionalContent contentBuilder) {

      this.rangeModel = rangeModel;
      this.useSecondary = useSecondary;
      this.contentBuilder = contentBuilder;
   }

   @Override
   public Object invoke(Object composerValue, Object changedValue) {
      final Composer composer = (Composer)composerValue;
      int changed = ((Number)changedValue).intValue();
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         // Opened and closed at once with no content; this group and the one after provide use
         // fixed keys.
         composer.startGroup(-864293207);
         composer.endGroup(false);
         ProvidableLocal localColor = NackFrame.localColor;
         // For example, useSecondary true gives activeColor; the color is wrapped in ColorUtils
         // before being provided.
         long color = this.useSecondary ? this.rangeModel.activeColor : this.rangeModel.inactiveColor;
         // Provide the chosen color to the wrapped content
         ComposerKt.provide(localColor.provides(new ColorUtils(color)), ComposableLambdaKt.rememberLambda(-893579015, new GradientNode(1, this.contentBuilder), composer), composer, 56);
         composer.startGroup(-863072055);
         composer.endGroup(false);
         return Unit.INSTANCE;
      } else {
         // Taken when shouldExecute returns false for the low changed bits, so the provided color
         // and content are not recomposed.
         composer.skipToGroupEnd();
         return Unit.INSTANCE;
      }
   }
}
