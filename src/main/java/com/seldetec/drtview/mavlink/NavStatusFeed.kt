package com.seldetec.drtview.mavlink

/** NAV_STATUS の供給状態 */
sealed interface NavStatusFeed {
    /** 未受信 */
    data object None : NavStatusFeed

    /** 受信中 */
    data class Live(val status: NavStatus, val state: NavHoldState) : NavStatusFeed

    /** 受信停止 — 最終受信値を保持 */
    data class Lost(val last: NavStatus) : NavStatusFeed
}
