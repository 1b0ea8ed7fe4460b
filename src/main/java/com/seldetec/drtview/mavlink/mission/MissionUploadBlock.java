package com.seldetec.drtview.mavlink.mission;

import ui.elements.ba_2;

/**
 * Reasons a mission upload is refused.
 */
public enum MissionUploadBlock {
   EMPTY,
   ACTIVE_MISSION;

   private static final xa.l_2 $ENTRIES = ba_2.this_(values());

   public static xa.l_2 getEntries() {
      return $ENTRIES;
   }
}
