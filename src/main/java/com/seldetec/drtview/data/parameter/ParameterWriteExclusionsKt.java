/*
 * Holds a fixed set of parameter names, exposed through a getter, that parameter writing leaves
 * out. Membership is exact and case-sensitive.
 */
package com.seldetec.drtview.data.parameter;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * 파라미터 쓰기에서 제외할 파라미터 이름.
 */
public final class ParameterWriteExclusionsKt {
    /**
     * Kotlin setOf keeps the listed order when the set is iterated and would collapse any repeated
     * name into one entry.
     */
    private static final java.util.Set<java.lang.String> staticParamsToExclude = SetsKt.setOf(new String[]{
            "COM_FLIGHT_UUID", "SYS_HITL", "LND_FLIGHT_T_HI", "LND_FLIGHT_T_LO", "COM_MODE0_HASH", "COM_MODE1_HASH",
            "COM_MODE2_HASH", "COM_MODE3_HASH", "COM_MODE4_HASH", "COM_MODE5_HASH", "COM_MODE6_HASH",
            "COM_MODE7_HASH", "MOT_LS", "MOT_RS", "EKF2_MAG_DECL", "CBRK_IO_SAFETY", "CBRK_SUPPLY_CHK",
            "CBRK_USB_CHK", "CBRK_FLT_ACTION", "SYS_FAC_CAL_MODE", "SYS_VEHICLE_RESP", "COM_FLT_TIME_MAX",
            "MNT_MODE_IN", "RC_PAYLOAD_TH", "SYS_AUTOCONFIG", "SYS_AUTOSTART"});
    
    public static final java.util.Set<java.lang.String> getStaticParamsToExclude() {
        return staticParamsToExclude;
    }
}
