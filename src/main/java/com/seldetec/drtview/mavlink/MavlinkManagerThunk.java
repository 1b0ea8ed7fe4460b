/*
 * Binds one MavlinkManager to a no-argument function whose index, fixed at construction, picks
 * which of four calls invoke makes with that manager.
 */
package com.seldetec.drtview.mavlink;

/**
 * 인덱스로 고른 [MavlinkManager] 작업을 인자 없이 실행하는 위임.
 */
public final class MavlinkManagerThunk implements app.coroutines.flow.NullaryFunction {
    public final int index;
    public final MavlinkManager manager;

    public MavlinkManagerThunk(MavlinkManager manager, int index) {
        this.index = index;
        this.manager = manager;
    }

    @Override
    public Object invoke() {
        // Case 0 goes through a separate helper class instead of a MavlinkManager method. Index 3
        // and any unlisted value fall to getActuatorGeneration.
        switch (index) {
            case 0: return MavlinkManager$stopTelemetryLogIfNoVehiclesAfterReceiveBoundary$1$reached$1.evaluate(manager);
            case 1: return MavlinkManager.createActuatorDispatcher(manager);
            case 2: return MavlinkManager.getScopeIfRunning(manager);
            default: return MavlinkManager.getActuatorGeneration(manager);
        }
    }
}
