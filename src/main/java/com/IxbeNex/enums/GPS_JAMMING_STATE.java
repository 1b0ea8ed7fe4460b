package com.IxbeNex.enums;

/**
 * GPS jamming state.
 */
public class GPS_JAMMING_STATE {
    /**
     * Zero means the state is unknown; known states are 1..3.
     */
    public static final int GPS_JAMMING_STATE_UNKNOWN = 0; /* The state of GNSS jamming is unknown */
    public static final int GPS_JAMMING_STATE_OK = 1; /* GNSS signal appears normal */
    public static final int GPS_JAMMING_STATE_MITIGATED = 2; /* GNSS jamming is present and mitigated */
    public static final int GPS_JAMMING_STATE_DETECTED = 3; /* GNSS jamming is detected */
    /**
     * One past the last state, so it is not a state itself.
     */
    public static final int GPS_JAMMING_STATE_ENUM_END = 4;
}
