/*
 * Suspension state for MainViewModel.resyncParamsFromDevice. The fields give that function a place
 * to keep values while it is suspended. When the coroutine resumes, invokeSuspend hands control
 * back to it with this same object.
 */
package app.vehicle2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class FlowContinuation extends ContinuationImpl {
    public Function0 block;
    public Collection items;
    public int index;
    public Iterator iterator;
    public String key;
    public Map map;
    public Object result;
    /**
     * Sign bit set by invokeSuspend so the resumed call knows it is continuing with this object
     * and not starting fresh.
     */
    public int label;
    public final MainViewModel this$0;

    public FlowContinuation(MainViewModel mainViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument, because the resumed call works from the state stored
        // in this continuation.
        return this.this$0.resyncParamsFromDevice(null, this);
    }
}
