/*
 * Reports zero from case_ and else_, returns the shared qa.p_2.goto_ map from new_, and does
 * nothing in try_; Defaults passes an instance to its CompanionStatus.
 */
package app.layout2;

import app.ui.lambdas.m0_2;

import java.util.Map;

public final class ZeroMetrics implements m0_2 {
   @Override
   public final int case_() {
      return 0;
   }

   @Override
   public final int else_() {
      return 0;
   }

   @Override
   public final Map new_() {
      return qa.p_2.goto_;
   }

   @Override
   public final void try_() {
   }
}
