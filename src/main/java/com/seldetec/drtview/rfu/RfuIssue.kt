/*
 * Groups request and retry ids, an RfuProtocol payload, a Long counter, a boot nonce and a
 * queryOnly flag.
 */
package com.seldetec.drtview.rfu

data class RfuIssue(
    val requestId: String,
    val retryToken: String,
    val payload: RfuProtocol,
    val counter: Long,
    val bootNonce: String,
    val queryOnly: Boolean,
)
