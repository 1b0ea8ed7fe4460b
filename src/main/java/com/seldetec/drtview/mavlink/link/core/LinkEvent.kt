package com.seldetec.drtview.mavlink.link.core

/**
 * 링크 상태 변화를 알리는 이벤트.
 */
sealed class LinkEvent {
    /** 이벤트가 발생한 링크 ID */
    abstract val linkId: String

    /** 연결 성공 */
    data class Connected(override val linkId: String) : LinkEvent()

    /** 정상 해제 */
    data class Disconnected(override val linkId: String) : LinkEvent()

    /** 통신 오류 */
    data class CommunicationError(
        override val linkId: String,
        val title: String,
        val error: String,
        /** true이면 사용자에게 알린다 */
        val reportToUser: Boolean = true,
    ) : LinkEvent()

    /** MAVLink 서명 검증 실패 발생 */
    data class SigningSignatureFailure(override val linkId: String) : LinkEvent()

    /**
     * MAVLink2 트래픽 없이 MAVLink V1 트래픽이 유예 시간 이상 계속 감지됨.
     */
    data class MavlinkV1TrafficDetected(override val linkId: String) : LinkEvent()
}
