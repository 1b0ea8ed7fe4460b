/*
 * Continuation for PendingCounter.load, with public fields for that call's saved state. On resume
 * it records the result, marks label, and calls load again with itself.
 */
package app.store;

import android.content.Context;

import kotlinx.coroutines.sync.Mutex;

import app.coroutines.base.SuspendLambda3;

public final class LoadContinuation extends SuspendLambda3 {

    public Object cachedData;

    public int label;

    public Context context;

    public Mutex mutex;

    public final PendingCounter owner;

    public LoadContinuation(PendingCounter pendingCounter, SuspendLambda3 suspendLambda3) {
        super(suspendLambda3);
        this.owner = pendingCounter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.cachedData = result;
        // flags the label so the call resumes from its saved state
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument and returns whatever load returns unchanged.
        return this.owner.load(null, this);
    }
}
