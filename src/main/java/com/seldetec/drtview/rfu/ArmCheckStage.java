package com.seldetec.drtview.rfu;

/** arm 시 공역 검증 진행 단계 */
public enum ArmCheckStage {
    /**
     * No constant stands for a passed check. Only progress and failure are named.
     */
    PREPARING,
    CHECKING,
    FAILED;
}
