package com.seldetec.drtview.rfu;

/** 펌웨어 갱신 전송 가능 상태 */
public enum RfuReadiness {
    /** status sample 미수신 */
    ABSENT,
    /**
     * Produced only when the service is RUNNING and status.ready is set; see
     * RfuStateStore.readiness.
     */
    READY,
    PREPARING,
    FAILED,
    STALE,
    /** sample 수신 후 status 대기 */
    CHECKING;
}
