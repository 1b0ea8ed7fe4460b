/*
 * Keeps the working state of a suspended MavlinkService.handleLinkFailure call so the call can
 * pick up where it stopped: the retry decision, the failure, the mutex, the timeout, the last
 * result and the resume state.
 */
package app.link;

import com.seldetec.drtview.mavlink.transport.LinkState;
import com.seldetec.drtview.service.MavlinkService;

import app.coroutines.base.SuspendLambda3;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.sync.Mutex;

public final class ReconnectContinuation extends SuspendLambda3 {
    public LinkRetryDecision decision;
    public LinkState.Failed failure;
    public Mutex mutex;
    public Object result;
    public int resumeState;
    public final MavlinkService service;
    public long timeoutMs;

    public ReconnectContinuation(MavlinkService mavlinkService, SuspendLambda3 completion) {
        super(completion);
        this.service = mavlinkService;
    }

    @Override // app.coroutines.base.SuspendLambda3
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of resumeState without touching the lower bits, then re-enters
        // handleLinkFailure with this object as its continuation.
        this.resumeState |= 0x80000000;
        MutableStateFlow stateFlow = MavlinkService.stateFlow;
        return this.service.handleLinkFailure(0L, null, this);
    }
}
