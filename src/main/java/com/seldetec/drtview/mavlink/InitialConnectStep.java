/*
 * Steps of the initial connection sequence in declaration order, ending with COMPLETE, with the
 * values cached in an entry list.
 */
package com.seldetec.drtview.mavlink;

import entries.EnumEntryLists;
import app.enums.EnumListView;

public enum InitialConnectStep {
  AUTOPILOT_VERSION, VEHICLE_IDENTITY, STREAM_RATES, COMPLETE;

  private static final EnumListView ENTRIES = EnumEntryLists.of(values());

  public static EnumListView getEntries() {
    return ENTRIES;
  }
}
