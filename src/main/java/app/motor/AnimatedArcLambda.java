/*
 * Wraps a call to SliderGroup.arcIndicator as a two-argument function of a composer and a changed
 * value, so the composable can be run again later with the same captured arguments. All stored
 * fields pass straight through, except easingIndex, which becomes the changed-flags argument.
 */
package app.motor;

import app.coroutines.flow.BinaryFunction;
import lang.Unit;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import ui.Modifier2;

public final class AnimatedArcLambda implements BinaryFunction {
   public final Modifier2 modifier;
   public final long durationMs;
   public final float startFraction;
   public final long delayMs;
   public final int repeatCount;
   public final float endFraction;
   public final int easingIndex;
   public final int animationId;

   public AnimatedArcLambda(Modifier2 modifier, long durationMs, float startFraction, long delayMs, int repeatCount, float endFraction, int easingIndex, int animationId) {

      this.modifier = modifier;
      this.durationMs = durationMs;
      this.startFraction = startFraction;
      this.delayMs = delayMs;
      this.repeatCount = repeatCount;
      this.endFraction = endFraction;
      this.easingIndex = easingIndex;
      this.animationId = animationId;
   }

   @Override
   public Object invoke(Object composerValue, Object changedValue) {
      // changedValue is only cast to Integer, which throws if it is not one; its bits are not
      // forwarded.
      Composer composer = (Composer)composerValue;
      ((Integer)changedValue).getClass();
      // The easingIndex field fills the changed-flags slot after being OR'ed with 1 and converted
      // by updateChangedFlags, and animationId goes in the last slot.
      SliderGroup.arcIndicator(this.modifier, this.durationMs, this.startFraction, this.delayMs, this.repeatCount, this.endFraction, composer, ComposerKt.updateChangedFlags(this.easingIndex | 1), this.animationId);
      return Unit.INSTANCE;
   }
}
