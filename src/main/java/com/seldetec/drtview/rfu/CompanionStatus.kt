/*
 * Status snapshot of service state, readiness, optional fault and detail, and wifi; @JvmField
 * exposes each value to Java as a plain field.
 */
package com.seldetec.drtview.rfu

data class CompanionStatus(
    @JvmField val serviceState: ServiceState,
    @JvmField val ready: Boolean,
    @JvmField val fault: String?,
    @JvmField val detail: CompanionDetail?,
    @JvmField val wifiOnline: Boolean,
    @JvmField val wifiName: String?,
)
