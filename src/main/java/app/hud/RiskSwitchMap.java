/*
 * Maps each ObstacleRisk ordinal to a case number, once at class load: DANGER 1, WARN 2, SAFE 3,
 * and any other constant 0. A constant missing at run time leaves only its own entry at 0.
 */
package app.hud;

import com.seldetec.drtview.mavlink.ObstacleRisk;

public abstract class RiskSwitchMap {
   public static final int[] $SwitchMap$com$drt$drtview$mavlink$ObstacleRisk;

   static {
      int[] riskMap = new int[ObstacleRisk.values().length];
      try {
         riskMap[ObstacleRisk.DANGER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         riskMap[ObstacleRisk.WARN.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         riskMap[ObstacleRisk.SAFE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$drt$drtview$mavlink$ObstacleRisk = riskMap;
   }
}
