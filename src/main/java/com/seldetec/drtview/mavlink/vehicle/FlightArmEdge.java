package com.seldetec.drtview.mavlink.vehicle;

import ui.elements.ba_2;

import app.enums.l_2;

/** 샘플 사이의 arm 상태 전환 */
public enum FlightArmEdge {
    /**
     * No arm state change since the previous sample.
     */
    NONE,
    /** 이번 샘플에서 armed로 전환 */
    ARMED,
    /** 이번 샘플에서 disarmed로 전환 */
    DISARMED;

    private static final l_2 $ENTRIES = ba_2.this_(values());

    public static l_2 getEntries() {
        return $ENTRIES;
    }
}
