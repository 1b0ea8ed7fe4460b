package com.IxbeNex.enums;

/**
 * Checkpoint status flags (bit set).
 */
public class DRT_CP_UP_FLAGS {
    /**
     * Single-bit flags; all eight fit in one unsigned byte, at most 255.
     */
    public static final int DRT_CP_UP_FLAGS_PARAM_INVALID = 1; /* parameters invalid */
    public static final int DRT_CP_UP_FLAGS_H_ACTIVE = 2; /* horizontal task active */
    public static final int DRT_CP_UP_FLAGS_ACTIVE = 4; /* active */
    public static final int DRT_CP_UP_FLAGS_LIMITED = 8; /* limited */
    public static final int DRT_CP_UP_FLAGS_H_GATE_ON = 16; /* horizontal gate on */
    public static final int DRT_CP_UP_FLAGS_H_DIST_OFF = 32; /* horizontal distance stage off */
    public static final int DRT_CP_UP_FLAGS_SHADOW = 64; /* shadow copy */
    public static final int DRT_CP_UP_FLAGS_H_VALID = 128; /* horizontal result valid */
    /**
     * This is the highest bit (128) plus 1, so it is not a flag itself.
     */
    public static final int DRT_CP_UP_FLAGS_ENUM_END = 129;
}
