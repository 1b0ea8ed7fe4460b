package com.IxbeNex.enums;

/**
 * 3D checkpoint / jump point flags (bit set).
 */
public class DRT_CP3D_FLAGS {
    /**
     * Single-bit flags combined with OR; all seven together give 127.
     */
    public static final int DRT_CP3D_FLAGS_VALID = 1; /* resolved valid */
    public static final int DRT_CP3D_FLAGS_SELECTED = 2; /* currently selected */
    public static final int DRT_CP3D_FLAGS_ACTIVE = 4; /* active */
    public static final int DRT_CP3D_FLAGS_UP_LIMITED = 8; /* upward limited */
    public static final int DRT_CP3D_FLAGS_DOWN_LIMITED = 16; /* downward limited */
    public static final int DRT_CP3D_FLAGS_HORIZONTAL_LIMITED = 32; /* horizontal limited */
    public static final int DRT_CP3D_FLAGS_SHADOW = 64; /* shadow copy */
    /**
     * This is the highest bit (64) plus 1, so it is not a flag itself.
     */
    public static final int DRT_CP3D_FLAGS_ENUM_END = 65;
}
