package com.IxbeNex.enums;

/**
 * GPS spoofing state.
 */
public class GPS_SPOOFING_STATE {
    /**
     * Zero means the state is unknown; known states are 1..3.
     */
    public static final int GPS_SPOOFING_STATE_UNKNOWN = 0; /* The state of GNSS spoofing is unknown */
    public static final int GPS_SPOOFING_STATE_OK = 1; /* GNSS signal appears normal */
    public static final int GPS_SPOOFING_STATE_MITIGATED = 2; /* GNSS spoofing is present and mitigated */
    public static final int GPS_SPOOFING_STATE_DETECTED = 3; /* GNSS spoofing is detected */
    /**
     * One past the last state, so it is not a state itself.
     */
    public static final int GPS_SPOOFING_STATE_ENUM_END = 4;
}
