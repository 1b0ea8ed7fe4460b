/*
 * Decides whether a mission upload is refused, returning the reason, or null to allow it.
 */
package com.seldetec.drtview.mavlink.mission;

public final class MissionUploadPreCheckKt {

   public static final MissionUploadBlock missionUploadBlock(int waypoints, boolean vehicleMissionActive, String uploadType) {
      // A null uploadType throws here, before any check.
      uploadType.getClass();
      if (waypoints == 0) {
         return MissionUploadBlock.EMPTY;
      } else if (!vehicleMissionActive || !uploadType.equals("Mission")) {
         return null;
      } else {
         return MissionUploadBlock.ACTIVE_MISSION;
      }
   }
}
