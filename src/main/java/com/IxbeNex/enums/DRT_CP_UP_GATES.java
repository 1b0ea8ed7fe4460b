package com.IxbeNex.enums;

/**
 * Checkpoint gates (bit set).
 */
public class DRT_CP_UP_GATES {
    /**
     * Single-bit gates; all six together give 63.
     */
    public static final int DRT_CP_UP_GATES_SWITCH_ON = 1; /* checkpoint switch on */
    public static final int DRT_CP_UP_GATES_TASK_ELIGIBLE = 2; /* flight task eligible */
    public static final int DRT_CP_UP_GATES_FLYING = 4; /* flying */
    public static final int DRT_CP_UP_GATES_OUTER_USABLE = 8; /* outer loop usable */
    public static final int DRT_CP_UP_GATES_BASE_VALID = 16; /* base valid */
    public static final int DRT_CP_UP_GATES_H_NO_DATA = 32; /* no horizontal data yet */
    /**
     * This is the highest bit (32) plus 1, so it is not a gate itself.
     */
    public static final int DRT_CP_UP_GATES_ENUM_END = 33;
}
