package com.IxbeNex.enums;

/**
 * Position hold state machine.
 */
public class DRT_NAV_STATE {
    /**
     * States run 0..3.
     */
    public static final int DRT_NAV_STATE_NORMAL = 0; /* normal */
    public static final int DRT_NAV_STATE_ONE_BAD = 1; /* one source bad */
    public static final int DRT_NAV_STATE_SOON = 2; /* switch to altitude mode pending */
    public static final int DRT_NAV_STATE_SWITCHED = 3; /* switched to altitude mode */
    /**
     * One past the last state, so it is not a state itself.
     */
    public static final int DRT_NAV_STATE_ENUM_END = 4;
}
