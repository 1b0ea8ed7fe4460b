/*
 * Receives each LinkState emitted for one connection session and mirrors it into the shared
 * MavlinkService.linkState. It does so only while the service's connectionGeneration still equals
 * the generation captured when this collector was built, so states from an older session are
 * dropped. Failed and Disconnected states also run a LinkStateChange inside a NonCancellable
 * context, so that handling finishes even if the collecting coroutine is cancelled.
 */
package app.link;

import android.util.Log;

import com.seldetec.drtview.mavlink.transport.LinkState;
import com.seldetec.drtview.service.MavlinkService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.NonCancellable;
import kotlinx.coroutines.flow.FlowCollector;

public final class LinkStateCollector implements FlowCollector {
    public final MavlinkService service;
    public final long sessionGeneration;

    public LinkStateCollector(MavlinkService service, long sessionGeneration) {
        this.service = service;
        this.sessionGeneration = sessionGeneration;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        LinkState linkState = (LinkState) obj;
        MavlinkService service = this.service;
        long connectionGeneration = service.connectionGeneration;
        long sessionGeneration = this.sessionGeneration;
        // A mismatch means a newer session has started, so the state is ignored and Unit is
        // returned without touching shared state.
        if (connectionGeneration == sessionGeneration) {
            MavlinkService.linkState.setValue(linkState);
            if (linkState instanceof LinkState.Failed) {
                Log.e("MavlinkService", "Active MAVLink transport failed: " + ((LinkState.Failed) linkState).getReason());
                return BuildersKt.withContext(NonCancellable.INSTANCE, new LinkStateChange(service, linkState, sessionGeneration), continuation);
            }
            if (linkState instanceof LinkState.Disconnected) {
                return BuildersKt.withContext(NonCancellable.INSTANCE, new LinkStateChange(service, linkState, sessionGeneration), continuation);
            }
            // Connecting and Connected need only the state update above; any other subtype reaches
            // pb.a_2.else_() and the method returns null.
            if (!(linkState instanceof LinkState.Connecting) && !(linkState instanceof LinkState.Connected)) {
                pb.a_2.else_();
                return null;
            }
        }
        return Unit.INSTANCE;
    }
}
