package com.seldetec.drtview.mavlink.mission;

/**
 * Kinds 0 and 1 of MissionStoreCallback, moved aside: nothing constructs them and MissionStore declares neither
 * member (left out).
 */
public final class MissionDefaultsCallback {
   public final int kind;
   public final float value;

   public MissionDefaultsCallback(float value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   public final Object invoke(Object argument) {
      switch(this.kind) {
         // Kinds 0 and 1 apply value to a MissionItem as its default speed or altitude.
         case 0:
            return MissionStore.withDefaultSpeed(this.value, (MissionItem)argument);
         case 1:
            return MissionStore.withDefaultAltitude(this.value, (MissionItem)argument);
         default:
            return null;
      }
   }
}
