package com.seldetec.drtview.rfu;

/**
 * health 미정/저하 사유. UI 텍스트는 별도 매핑으로 한다.
 */
public enum NavHealthReason {
    /**
     * The constants carry no fields, so reasons are told apart by identity alone.
     */
    BOOT_GRACE,
    LIDAR_LINK,
    FLIGHT_LINK,
    SLAM_STACK,
    SLAM_DIVERGED,
    EV_LATCHED,
    EV_UNKNOWN,
    SLAM_UNVERIFIED,
    DEGRADED,
    STALE,
    UNKNOWN;
}
