/*
 * Three throttle risk levels, NORMAL, WARNING and DANGER; getEntries returns a list built once
 * from values().
 */
package com.seldetec.drtview.data.propulsion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThrottleRiskBand {
    NORMAL,
    WARNING,
    DANGER;

    private static final EnumEntries<ThrottleRiskBand> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ThrottleRiskBand> getEntries() {
        return $ENTRIES;
    }
}
