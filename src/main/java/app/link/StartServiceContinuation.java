/*
 * Keeps the resume state and last result of a suspended MavlinkService.loadPersistedSettings call
 * so that call can continue after it suspends.
 */
package app.link;

import com.seldetec.drtview.service.MavlinkService;

import app.coroutines.base.SuspendLambda3;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StartServiceContinuation extends SuspendLambda3 {
    public int resumeState;
    public Object result;
    public final MavlinkService service;

    public StartServiceContinuation(MavlinkService mavlinkService, SuspendLambda3 completion) {
        super(completion);
        this.service = mavlinkService;
    }

    @Override // app.coroutines.base.SuspendLambda3
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of resumeState, then re-enters loadPersistedSettings with this object
        // as its continuation.
        this.resumeState |= 0x80000000;
        MutableStateFlow stateFlow = MavlinkService.stateFlow;
        return this.service.loadPersistedSettings(this);
    }
}
