/*
 * Holds RFU status in static observable holders plus two plain timestamps, and turns them into an
 * RfuReadiness. markSample latches the first-sample flag. readiness checks, in order, that flag,
 * isStale, a missing status, and then the status's service state and ready flag.
 */
package com.seldetec.drtview.rfu;

/**
 * 최신 companion status 와 readiness 판정에 쓰는 UI 상태.
 */
public abstract class RfuStateStore {
    public static long lastStatusMs;
    /** 첫 status sample 접수 시각. */
    public static long lastSampleMs;
    public static final w0.g1_2 sampleReceived;
    public static final w0.g1_2 status;
    public static final w0.g1_2 pendingArm;
    public static final w0.e1_2 lastMavStatusMs;
    public static final w0.g1_2 isStale;
    public static final w0.g1_2 pendingCheck;
    public static final w0.g1_2 lastCommandResult;
    public static final w0.g1_2 sendPhase;
    public static final w0.g1_2 postAction;

    static {
        // The flags start false and status starts null, so readiness reports ABSENT until
        // markSample runs.
        Boolean no = Boolean.FALSE;
        sampleReceived = (w0.g1_2) w0.j_2.static_(no);
        status = (w0.g1_2) w0.j_2.static_(null);
        pendingArm = (w0.g1_2) w0.j_2.static_(null);
        lastMavStatusMs = new w0.e1_2(0L);
        isStale = (w0.g1_2) w0.j_2.static_(no);
        pendingCheck = (w0.g1_2) w0.j_2.static_(null);
        lastCommandResult = (w0.g1_2) w0.j_2.static_(null);
        sendPhase = (w0.g1_2) w0.j_2.static_(SendPhase.IDLE);
        postAction = (w0.g1_2) w0.j_2.static_(PostAction.NONE);
    }

    /** 첫 sample 에서만 수신 표시와 시각을 기록한다. */
    public static void markSample(long nowMs) {
        w0.g1_2 sampleReceived = RfuStateStore.sampleReceived;
        // Only the first call sets the flag and the time; later samples leave lastSampleMs at the
        // time of the first one.
        if (!(Boolean) sampleReceived.getValue()) {
            sampleReceived.setValue(Boolean.TRUE);
            RfuStateStore.lastSampleMs = nowMs;
        }
    }

    /** sample 미수신이면 ABSENT, 아니면 stale 여부와 마지막 status 로 파생. */
    public static RfuReadiness readiness() {
        boolean received = (Boolean) RfuStateStore.sampleReceived.getValue();
        CompanionStatus current = (CompanionStatus) status.getValue();
        boolean stale = (Boolean) isStale.getValue();
        if (!received) {
            return RfuReadiness.ABSENT;
        }
        // Staleness wins over any stored status, so a READY status still reads STALE once isStale
        // is true.
        if (stale) {
            return RfuReadiness.STALE;
        }
        if (current == null) {
            return RfuReadiness.CHECKING;
        }
        ServiceState serviceState = current.serviceState;
        if (serviceState == ServiceState.FAILED) {
            return RfuReadiness.FAILED;
        }
        if (serviceState == ServiceState.RUNNING && current.ready) {
            return RfuReadiness.READY;
        }
        // All remaining cases land here: RUNNING but not ready, or INIT, DEGRADED or UNKNOWN,
        // which all read as PREPARING.
        return RfuReadiness.PREPARING;
    }
}
