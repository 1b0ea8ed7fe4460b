/*
 * Suspension state for MainViewModel.refreshParameters, which also holds a vehicle session token
 * while the call is suspended. invokeSuspend stores the result and calls refreshParameters again
 * with this continuation.
 */
package app.vehicle2;

import com.seldetec.drtview.mavlink.VehicleSessionToken;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshParametersContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public VehicleSessionToken sessionToken;
    public final MainViewModel this$0;

    public RefreshParametersContinuation(MainViewModel mainViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sign bit marks the call as a resumption, and null is passed because the state is held
        // here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshParameters(null, this);
    }
}
