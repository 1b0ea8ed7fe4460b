/*
 * One radio status sample with signal, noise, buffer fill and receipt time.
 */
package com.seldetec.drtview.mavlink

data class RadioLinkStatus(
    val localRssiDbm: Int,
    val remoteRssiDbm: Int,
    val localNoiseDbm: Int,
    val remoteNoiseDbm: Int,
    val txBufferPercent: Int,
    val receivedAtMs: Long,
)
