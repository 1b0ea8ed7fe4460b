/*
 * Saves the job, mutex, locked-state function and offset that JobLock.tryRun needs between
 * suspensions, with the resume step in label.
 */
package app.net;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class MutexGuardedContinuation extends ContinuationImpl {
    public Job job;
    public int label;
    public Mutex mutex;
    public Function1 lockedState;
    public int offset;
    public final JobLock owner;
    public Object result;

    public MutexGuardedContinuation(JobLock jobLock, ContinuationImpl continuation) {
        super(continuation);
        this.owner = jobLock;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        // Re-enters tryRun with a null argument and this object after recording the resumed value
        // and flagging label's sign bit.
        return this.owner.tryRun(null, this);
    }
}
