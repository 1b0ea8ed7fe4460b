/*
 * Turns MavlinkManagerCore accessors into no-argument functions bound to one core instance, with
 * the index set at construction choosing the accessor on every invoke.
 */
package com.seldetec.drtview.mavlink;

/**
 * 인덱스로 고른 [MavlinkManagerCore] 값을 인자 없이 돌려주는 위임.
 */
public final class MavlinkManagerCoreSupplier implements app.coroutines.flow.NullaryFunction {
    public final int index;
    public final MavlinkManagerCore core;

    public MavlinkManagerCoreSupplier(MavlinkManagerCore core, int index) {
        this.index = index;
        this.core = core;
    }

    @Override
    public Object invoke() {
        // Indexes 0 to 3 have their own case, and 4 or any other value calls
        // createTelemetryResumeHook.
        switch (index) {
            case 0: return MavlinkManagerCore.getCompanionClientId(core);
            case 1: return MavlinkManagerCore.getVehicleSessionEpoch(core);
            case 2: return MavlinkManagerCore.getFtpManager2(core);
            case 3: return MavlinkManagerCore.createParameterCache(core);
            default: return MavlinkManagerCore.createTelemetryResumeHook(core);
        }
    }
}
