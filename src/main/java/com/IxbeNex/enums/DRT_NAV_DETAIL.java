package com.IxbeNex.enums;

/**
 * Position hold detail bits.
 */
public class DRT_NAV_DETAIL {
    /**
     * Single-bit flags covering bits 0..11; all twelve together give 4095.
     */
    public static final int DRT_NAV_DETAIL_GNSS_BAD = 1; /* GNSS quality bad */
    public static final int DRT_NAV_DETAIL_SLAM_BAD = 2; /* SLAM quality bad */
    public static final int DRT_NAV_DETAIL_CAUSE_UNKNOWN = 4; /* cause not determined */
    public static final int DRT_NAV_DETAIL_SLAM_VERIFYING = 16; /* SLAM verifying */
    public static final int DRT_NAV_DETAIL_NO_AID = 32; /* no external aid */
    public static final int DRT_NAV_DETAIL_JUDGE_STALE = 64; /* judge module stale */
    public static final int DRT_NAV_DETAIL_POS_NOT_FUSED = 128; /* position not fused */
    public static final int DRT_NAV_DETAIL_GNSS_QUALITY_LOW = 256; /* GNSS quality low */
    public static final int DRT_NAV_DETAIL_DISAGREE_GROWING = 512; /* sources disagree and growing */
    public static final int DRT_NAV_DETAIL_UNQUALIFIED_ONLY = 1024; /* only an unqualified source */
    public static final int DRT_NAV_DETAIL_DISAGREE_PAUSE = 2048; /* disagreement pause */
    /**
     * Listed last but fills bit 3, between CAUSE_UNKNOWN (4) and SLAM_VERIFYING (16).
     */
    public static final int DRT_NAV_DETAIL_GNSS_CORRECTED = 8; /* corrected GNSS */
    /**
     * This is the highest bit (2048) plus 1, so it is not a flag itself.
     */
    public static final int DRT_NAV_DETAIL_ENUM_END = 2049;
}
