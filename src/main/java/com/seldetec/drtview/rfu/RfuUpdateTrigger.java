package com.seldetec.drtview.rfu;

/**
 * 갱신 결과 이벤트 종류.
 */
public enum RfuUpdateTrigger {
    /**
     * IDLE and IGNORED never change the phase in onEvent.
     */
    IDLE,
    RESOLVED,
    REISSUE_FRESH,
    REQUERY,
    FAIL,
    IGNORED;
}
