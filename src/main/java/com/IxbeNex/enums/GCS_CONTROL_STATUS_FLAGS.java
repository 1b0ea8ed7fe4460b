package com.IxbeNex.enums;

/**
 * GCS control status flags (bitmap).
 */
public class GCS_CONTROL_STATUS_FLAGS {
    /**
     * Bits combined with OR.
     */
    public static final int GCS_CONTROL_STATUS_FLAGS_SYSTEM_MANAGER = 1; /* The controlling GCS is acting as the system manager. */
    public static final int GCS_CONTROL_STATUS_FLAGS_TAKEOVER_ALLOWED = 2; /* Takeover of control is allowed. */
    /**
     * Both flags set also gives 3, so 3 is a valid combination here.
     */
    public static final int GCS_CONTROL_STATUS_FLAGS_ENUM_END = 3;
}
