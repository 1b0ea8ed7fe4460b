/*
 * Adapts an upstream flow so that each collection routes its items through a fresh
 * ActiveManagerFilter built from the downstream collector, the stored flag and the MavlinkManager.
 */
package app.vehicle2;

import com.seldetec.drtview.mavlink.MavlinkManager;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the wrapped flow through an ActiveManagerFilter.
 */
public final class MavlinkFlow implements Flow {
    public final Flow flow;
    public final boolean includeOnActiveOnly;
    public final MavlinkManager mavlinkManager;

    public MavlinkFlow(Flow flow, boolean z, MavlinkManager mavlinkManager) {
        this.flow = flow;
        this.includeOnActiveOnly = z;
        this.mavlinkManager = mavlinkManager;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Object collect = flow.collect(new ActiveManagerFilter(flowCollector, includeOnActiveOnly, mavlinkManager), continuation);
        // The suspension marker is passed up unchanged so the caller suspends too; any completed
        // result is replaced with pa.r_2.for_.
        return collect == va.l_2.COROUTINE_SUSPENDED ? collect : pa.r_2.for_;
    }
}
