package com.seldetec.drtview.rfu;

/**
 * 갱신 단계. 실패 사유는 단계와 별도로 보관한다.
 */
public enum RfuUpdatePhase {
    IDLE,
    UPDATE_AVAILABLE,
    UNAVAILABLE,
    /** WiFi credential 입력 중 */
    WIFI_INPUT,
    WIFI_SENDING,
    UPDATING,
    SUCCESS,
    FAILED,
    /**
     * Left only by a RESOLVED event. dismiss does not clear it.
     */
    UNKNOWN;
}
