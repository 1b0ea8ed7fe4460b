package com.seldetec.drtview.mavlink.link.signing

/**
 * 서명 오류를 고정 필드로만 담는다.
 */
data class SigningFailure(
    val reason: SigningFailureReason,
    /**
     * 기체를 가리키는 텍스트. 없으면 null.
     */
    val vehicleText: String? = null,
)
