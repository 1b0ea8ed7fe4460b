/*
 * Pairs a state string with an optional opId and an optional staged version.
 */
package com.seldetec.drtview.rfu

data class RfuStatusMeta(
    val state: String,
    val opId: Int?,
    val stagedVersion: String?,
)
