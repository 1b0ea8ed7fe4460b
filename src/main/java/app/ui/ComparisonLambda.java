/*
 * Answers one of two yes-or-no tests on the owner's floats read through break_(): caseIndex 0 asks
 * whether value is below threshold, and any other index asks whether value is above zero.
 */
package app.ui;

public final class ComparisonLambda implements app.coroutines.flow.NullaryFunction {
   public final int caseIndex;
   public final SettingsHolder owner;

   public ComparisonLambda(SettingsHolder owner, int caseIndex) {
      this.caseIndex = caseIndex;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch (this.caseIndex) {
         case 0: {
            SettingsHolder owner = this.owner;
            return owner.value.break_() < owner.threshold.break_();
         }
         default:
            return this.owner.value.break_() > 0.0F;
      }
   }
}
