package com.seldetec.drtview.rfu;

/**
 * 컴포넌트별 서비스 상태.
 */
public enum ServiceState {
    /**
     * readiness() checks only FAILED and RUNNING. INIT, DEGRADED and UNKNOWN all read as
     * PREPARING.
     */
    INIT,
    RUNNING,
    DEGRADED,
    FAILED,
    UNKNOWN;
}
