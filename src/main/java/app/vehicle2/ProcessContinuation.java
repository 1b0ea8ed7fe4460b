/*
 * Suspension state for MainViewModel.runProcess. invokeSuspend stores the resumed result and calls
 * runProcess again with this object.
 */
package app.vehicle2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final MainViewModel this$0;

    public ProcessContinuation(MainViewModel mainViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sign bit marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return MainViewModel.runProcess(this.this$0, this);
    }
}
