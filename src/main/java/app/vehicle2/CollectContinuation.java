/*
 * Carries the suspended state of DataFlowCollector.emit between resumptions; invokeSuspend records
 * the resumed value and re-enters emit with this object.
 */
package app.vehicle2;

import app.datastore.DataFlowCollector;

// Continuation state for DataFlowCollector.emit.
public final class CollectContinuation extends wa.v_2 {
    public int label;

    public Object result;

    public final DataFlowCollector owner;

    public CollectContinuation(DataFlowCollector dataFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        owner = dataFlowCollector;
    }

    @Override // wa.v_2
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets only the sign bit and keeps the low bits, so label 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
