/*
 * Builds a shared set of the four NOT_APPLIED restriction reasons, once when the class loads,
 * using qa.w_2.o on an array.
 */
package app.hud;

import java.util.Set;

public abstract class NotAppliedReasons {
   public static final Set notAppliedReasons;

   static {
      notAppliedReasons = qa.w_2.o(new RestrictionReason[]{RestrictionReason.NOT_APPLIED_SWITCH, RestrictionReason.NOT_APPLIED_TASK, RestrictionReason.NOT_APPLIED_FLYING, RestrictionReason.NOT_APPLIED_BASE});
   }
}
