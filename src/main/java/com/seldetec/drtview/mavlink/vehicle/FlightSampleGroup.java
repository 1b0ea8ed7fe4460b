/*
 * Two sample groups, GPS and POSITION; getEntries returns the value that ba_2.this_ builds once
 * from values() when the class loads.
 */
package com.seldetec.drtview.mavlink.vehicle;

import ui.elements.ba_2;

import app.enums.l_2;

/** 비행 샘플 그룹 */
public enum FlightSampleGroup {
    GPS,
    POSITION;

    private static final l_2 $ENTRIES = ba_2.this_(values());

    public static l_2 getEntries() {
        return $ENTRIES;
    }
}
