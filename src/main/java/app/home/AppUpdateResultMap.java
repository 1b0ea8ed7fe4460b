/*
 * Maps each AppUpdateChecker.CheckResult ordinal to a small case number used by switch statements:
 * UPDATE_FOUND maps to 1, UP_TO_DATE to 2 and CHECK_FAILED to 3, and any other constant stays 0.
 */
package app.home;

import com.seldetec.drtview.data.AppUpdateChecker;

public abstract class AppUpdateResultMap {
   public static final int[] $SwitchMap$com$drt$drtview$data$AppUpdateChecker$CheckResult;

   static {
      final int[] map = new int[AppUpdateChecker.CheckResult.values().length];
      // NoSuchFieldError is swallowed so class initialization still completes if a constant is
      // absent at run time.
      try {
         map[AppUpdateChecker.CheckResult.UPDATE_FOUND.ordinal()] = 1;
      }
      catch (final NoSuchFieldError e) {
      }
      try {
         map[AppUpdateChecker.CheckResult.UP_TO_DATE.ordinal()] = 2;
      }
      catch (final NoSuchFieldError e) {
      }
      try {
         map[AppUpdateChecker.CheckResult.CHECK_FAILED.ordinal()] = 3;
      }
      catch (final NoSuchFieldError e) {
      }
      $SwitchMap$com$drt$drtview$data$AppUpdateChecker$CheckResult = map;
   }
}
