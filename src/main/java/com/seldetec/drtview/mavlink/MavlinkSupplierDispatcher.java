/*
 * Wraps fifteen parameterless static calls as no-argument functions. The calls are spread over
 * MavlinkManager, MavlinkManagerCore, MavlinkStore, SyncGate and an initial-connect helper. The
 * index set at construction picks the call each invoke makes, and no instance state besides that
 * index is involved.
 */
package com.seldetec.drtview.mavlink;

/**
 * 인덱스로 고른 정적 함수를 인자 없이 호출해 그 결과를 돌려주는 위임.
 */
public final class MavlinkSupplierDispatcher implements app.coroutines.flow.NullaryFunction {
    public final int index;

    public MavlinkSupplierDispatcher(int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        // Indexes 0 to 13 have their own case, and 14 or any other value goes to
        // SyncGate.reserveUnit. The three SyncGate calls are therefore reached by 12, 13 and the
        // default.
        switch (index) {
            case 0: return InitialConnectStepsKt$initialConnectSteps$1.getDroneUid();
            case 1: return MavlinkManager.defaultActuatorGeneration();
            case 2: return MavlinkManager.acceptSetParameterRaw();
            case 3: return MavlinkManager.acceptSetIntParameterAndReadBack();
            case 4: return MavlinkManager.acceptSetParameterChecked();
            case 5: return MavlinkManager.getDroneSysId();
            case 6: return MavlinkManager.getDroneCompId();
            case 7: return MavlinkManager.acceptSetParameterRawWithResponse();
            case 8: return MavlinkManagerCore.alwaysTrue();
            case 9: return MavlinkManagerCore.getFtpTargetSysId();
            case 10: return MavlinkManagerCore.getFtpTargetCompId();
            case 11: return MavlinkStore.resetForUserDisconnectCallback();
            case 12: return SyncGate.resetUnit();
            case 13: return SyncGate.releaseUnit();
            default: return SyncGate.reserveUnit();
        }
    }
}
