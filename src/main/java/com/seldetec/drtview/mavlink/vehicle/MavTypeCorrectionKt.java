package com.seldetec.drtview.mavlink.vehicle;

public final class MavTypeCorrectionKt {
    /** MAV_TYPE_GENERIC(0) + autopilot 3(ArduPilot) 이면 2(QUADROTOR)로 보정 */
    public static final int correctedMavType(int mavType, int autopilot) {
        // Every other pair, including GENERIC with a different autopilot, passes through
        // unchanged.
        return mavType == 0 && autopilot == 3 ? 2 : mavType;
    }
}
