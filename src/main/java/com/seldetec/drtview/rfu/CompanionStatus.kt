package com.seldetec.drtview.rfu

/**
 * wifiSsid is nullable independently of wifiOnline, as are fault and ready.
 */
data class CompanionStatus(
    val slam: ServiceState,
    val ready: Boolean,
    val fault: String?,
    val detail: CompanionDetail?,
    val wifiOnline: Boolean,
    val wifiSsid: String?,
)
