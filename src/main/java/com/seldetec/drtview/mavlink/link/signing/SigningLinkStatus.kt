/*
 * Immutable snapshot of one link's signing setup: its identity, signing state, key name, wire
 * status, stream and signature-failure counts, and secure-link flag.
 */
package com.seldetec.drtview.mavlink.link.signing

/**
 * 개별 링크 서명 상태 스냅샷.
 */
data class SigningLinkStatus(
    val linkId: String,
    val linkName: String,
    val state: SigningState = SigningState.OFF,
    val keyName: String = "",
    val wireStatus: MavlinkSigning.WireStatus = MavlinkSigning.WireStatus.NONE,
    val streamCount: Int = 0,
    val signatureFailureCount: Int = 0,
    val secureLink: Boolean = false,
) {
    /**
     * True for ON and for DISABLING, so a link still being switched off reports as enabled; every
     * other state gives false.
     */
    val enabled: Boolean get() = state == SigningState.ON || state == SigningState.DISABLING
}
