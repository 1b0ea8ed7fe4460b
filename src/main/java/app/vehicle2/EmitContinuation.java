/*
 * Holds ActiveManagerFilter.emit's suspended state; on resume it stores the value in result and
 * calls emit again with a null value and itself.
 */
package app.vehicle2;

// Continuation state for ActiveManagerFilter.emit.
public final class EmitContinuation extends wa.v_2 {
    public int label;

    public Object result;

    public final ActiveManagerFilter owner;

    public EmitContinuation(ActiveManagerFilter activeManagerFilter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        owner = activeManagerFilter;
    }

    @Override // wa.v_2
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sign bit set, low bits kept: label 2 becomes 0x80000002.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
