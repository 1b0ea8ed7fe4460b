package com.IxbeNex.enums;

/**
 * Navigation sources.
 */
public class DRT_NAV_SOURCE {
    /**
     * Single-bit sources; all three together give 7.
     */
    public static final int DRT_NAV_SOURCE_GNSS_POS = 1; /* GNSS position */
    public static final int DRT_NAV_SOURCE_GNSS_VEL = 2; /* GNSS velocity */
    public static final int DRT_NAV_SOURCE_EV_POS = 4; /* external vision position */
    /**
     * This is the highest bit (4) plus 1, so it is not a source itself.
     */
    public static final int DRT_NAV_SOURCE_ENUM_END = 5;
}
