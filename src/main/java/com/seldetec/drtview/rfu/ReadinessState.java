/*
 * Readiness states, from ready through preparing and problem to disconnected, plus checking.
 */
package com.seldetec.drtview.rfu;

public enum ReadinessState {

    READY,

    PREPARING,

    PROBLEM,

    DISCONNECTED,

    CHECKING
}
