package com.seldetec.drtview.rfu

/** RFU 대기 명령 레코드. */
data class RfuPendingRecord(
    val generation: String,
    val requestId: String,
    val retryToken: String,
    val issueBootNonce: String,
    val issueCounter: Long,
    val commandType: String,
    val action: String?,
    val status: String,
    val ssid: String?,
    val psk: String?,
    val targetVersion: String?,
    val opId: Int?,
    val target: String?,
)
