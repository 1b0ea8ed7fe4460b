package com.IxbeNex.enums;

/**
 * Source of the current global position.
 */
public class GLOBAL_POSITION_SRC {
    /**
     * Zero means the source is unknown, which is the value an unset field reads as.
     */
    public static final int GLOBAL_POSITION_UNKNOWN = 0; /* Unknown global position source */
    public static final int GLOBAL_POSITION_GNSS = 1; /* Global position is set by GNSS */
    public static final int GLOBAL_POSITION_VISION = 2; /* Global position is set by vision estimate */
    public static final int GLOBAL_POSITION_PSEUDOLITES = 3; /* Global position is set relative to pseudolites */
    public static final int GLOBAL_POSITION_TRN = 4; /* Global position is set by terrain relative navigation */
    public static final int GLOBAL_POSITION_MAGNETIC = 5; /* Global position is set by magnetic field navigation */
    public static final int GLOBAL_POSITION_ESTIMATOR = 6; /* Global position is set by an estimator */
    /**
     * One past the last source (6). Unlike the value names, it keeps the _SRC suffix.
     */
    public static final int GLOBAL_POSITION_SRC_ENUM_END = 7;
}
