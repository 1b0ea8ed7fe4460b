/*
 * Ranks obstacle risk in three rising levels: safe, warn and danger.
 */
package com.seldetec.drtview.mavlink;

import ui.elements.EnumEntriesKt;
import app.enums.EnumListView;

public enum ObstacleRisk {
    SAFE,
    WARN,
    DANGER;

    private static final EnumListView entries = EnumEntriesKt.enumEntries(values());

    public static EnumListView getEntries() {
        return entries;
    }
}
