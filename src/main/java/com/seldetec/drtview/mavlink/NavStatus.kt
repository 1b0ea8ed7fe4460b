/*
 * Holds one decoded navigation status report: raw wire fields plus the time it was received, with
 * derived flags read from the detail and fused-source bit masks. decode builds an instance,
 * turning the time-left sentinel into null and the state code into a NavHoldState; each getter
 * then tests its bit on every read.
 */
package com.seldetec.drtview.mavlink

/**
 * @param timeBootMs 上流の起動後時刻 (ms)
 * @param detail bit 合成の cause
 * @param timeLeftDs 残り時間 (0.1 秒)。値なし (65535) は null
 * @param corrOffsetCm 補正オフセット (cm)。値なしは [CORR_OFFSET_NONE] (65535)
 * @param fusedMask bit0 GNSS位置 / bit1 GNSS速度 / bit2 SLAM位置
 * @param act [ACT_DISABLED] (0) / [ACT_SWITCH] (2)
 * @param rxNanos 受信 elapsedRealtimeNanos
 */
data class NavStatus(
    val timeBootMs: Long,
    val state: NavHoldState?,
    val detail: Int,
    val timeLeftDs: Int?,
    val gnssEventCount: Int,
    val corrOffsetCm: Int,
    val fusedMask: Int,
    val act: Int,
    val rxNanos: Long,
) {
    /**
     * Rounds tenths of a second up to whole seconds, e.g. 0 gives 0, 1 to 10 give 1, 11 gives 2;
     * null when no time-left value arrived.
     */
    val secondsLeft: Int?
        get() = timeLeftDs?.let { (it + 9) / 10 }

    /**
     * True if any bit of the given mask is set in detail, so a multi-bit mask matches when just
     * one of its bits is set.
     */
    fun hasDetail(bit: Int): Boolean = (detail and bit) != 0

    val gnssBad: Boolean get() = hasDetail(DETAIL_GNSS_BAD)
    val slamBad: Boolean get() = hasDetail(DETAIL_SLAM_BAD)
    val slamVerifying: Boolean get() = hasDetail(DETAIL_SLAM_VERIFYING)
    val gnssCorrected: Boolean get() = hasDetail(DETAIL_GNSS_CORRECTED)
    val causeUnknown: Boolean get() = hasDetail(DETAIL_CAUSE_UNKNOWN)
    /**
     * Requires the cause-unknown and unqualified-only bits with the disagreement-growing bit
     * clear, e.g. detail 0x0404 gives true but 0x0604 gives false.
     */
    val headingAlarmOnly: Boolean
        get() = causeUnknown && hasDetail(DETAIL_UNQUALIFIED_ONLY) && !disagreeGrowing
    val judgeStale: Boolean get() = hasDetail(DETAIL_JUDGE_STALE)
    val noAid: Boolean get() = hasDetail(DETAIL_NO_AID)
    val posNotFused: Boolean get() = hasDetail(DETAIL_POS_NOT_FUSED)
    val gnssQualityLow: Boolean get() = hasDetail(DETAIL_GNSS_QUALITY_LOW)
    val disagreeGrowing: Boolean get() = hasDetail(DETAIL_DISAGREE_GROWING)
    val disagreePause: Boolean get() = hasDetail(DETAIL_DISAGREE_PAUSE)

    val fusesGnssPosition: Boolean get() = (fusedMask and SOURCE_GNSS_POS) != 0
    val fusesGnssVelocity: Boolean get() = (fusedMask and SOURCE_GNSS_VEL) != 0
    val fusesSlamPosition: Boolean get() = (fusedMask and SOURCE_EV_POS) != 0

    companion object {
        /**
         * The detail bits are distinct single bits from 0x0001 to 0x0800, so flags combine freely.
         */
        const val DETAIL_GNSS_BAD = 0x0001
        const val DETAIL_SLAM_BAD = 0x0002
        const val DETAIL_CAUSE_UNKNOWN = 0x0004
        const val DETAIL_SLAM_VERIFYING = 0x0010
        const val DETAIL_GNSS_CORRECTED = 0x0008
        const val DETAIL_NO_AID = 0x0020
        const val DETAIL_JUDGE_STALE = 0x0040
        const val DETAIL_POS_NOT_FUSED = 0x0080
        const val DETAIL_GNSS_QUALITY_LOW = 0x0100
        const val DETAIL_DISAGREE_GROWING = 0x0200
        const val DETAIL_UNQUALIFIED_ONLY = 0x0400
        const val DETAIL_DISAGREE_PAUSE = 0x0800
        /**
         * corrOffsetCm keeps this sentinel as received, unlike time left, so callers compare it
         * against this constant.
         */
        const val CORR_OFFSET_NONE = 65535
        const val TIME_LEFT_NONE = 65535
        const val ACT_DISABLED = 0
        const val ACT_SWITCH = 2
        const val SOURCE_GNSS_POS = 0x1
        const val SOURCE_GNSS_VEL = 0x2
        const val SOURCE_EV_POS = 0x4
        /**
         * 1.5 seconds, in the same nanosecond unit as rxNanos.
         */
        const val STALE_NANOS = 1_500_000_000L

        /**
         * Only the time-left value is normalized here; every other field is copied unchanged.
         */
        fun decode(
            timeBootMs: Long,
            detail: Int,
            timeLeftDsRaw: Int,
            gnssEventCount: Int,
            corrOffsetCm: Int,
            stateWire: Int,
            fusedMask: Int,
            act: Int,
            rxNanos: Long,
        ) = NavStatus(
            timeBootMs = timeBootMs,
            state = NavHoldState.fromWire(stateWire),
            detail = detail,
            timeLeftDs = timeLeftDsRaw.takeIf { it != TIME_LEFT_NONE },
            gnssEventCount = gnssEventCount,
            corrOffsetCm = corrOffsetCm,
            fusedMask = fusedMask,
            act = act,
            rxNanos = rxNanos,
        )
    }
}
