/*
 * Builds lookup tables from enum ordinal to case number for StatusType and EscHealth, once when
 * the class loads, with 0 for any constant not listed. Each store sits in its own try, so a
 * constant absent at run time leaves only its own entry at 0.
 */
package app.hud;

import com.seldetec.drtview.data.esc.EscHealth;
import com.seldetec.drtview.mavlink.StatusType;

public abstract class SwitchMaps {
   public static final int[] $SwitchMap$com$drt$drtview$mavlink$StatusType;
   public static final int[] $SwitchMap$com$drt$drtview$data$esc$EscHealth;
   /** The same EscHealth table under the older name the status bar reads. */
   public static final int[] $SwitchMap$telemetry$HealthStatus;

   static {
      // StatusType maps ARMED to 1, READY to 2, CRITICAL to 3 and WARNING to 4; any other constant
      // reads 0.
      int[] statusMap = new int[StatusType.values().length];
      try {
         statusMap[StatusType.ARMED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         statusMap[StatusType.READY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         statusMap[StatusType.CRITICAL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         statusMap[StatusType.WARNING.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$drt$drtview$mavlink$StatusType = statusMap;
      // This table is filled at fixed positions 2, 1 and 0 instead of through ordinal lookups,
      // mapping them to 1, 2 and 3.
      int[] severityMap = new int[app.telemetry2.Severity.values().length];
      try {
         severityMap[2] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         severityMap[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         severityMap[0] = 3;
      } catch (NoSuchFieldError e) {
      }
      // EscHealth maps FAULT to 1 and STALE to 2; any other constant reads 0.
      int[] escHealthMap = new int[EscHealth.values().length];
      try {
         escHealthMap[EscHealth.FAULT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         escHealthMap[EscHealth.STALE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$drt$drtview$data$esc$EscHealth = escHealthMap;
      // Both EscHealth fields hold the same array instance, so a write through either one shows in
      // both.
      $SwitchMap$telemetry$HealthStatus = escHealthMap;
   }
}
