/*
 * Holds the state of an AlertComposables.awaitFirstValue call: the resumed result, a label,
 * stateHolder and savedIndex, and re-enters that method with itself when resumed.
 */
package app.ui.components;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public /* synthetic */ Object result;
    public int label;
    public m.u1_2 stateHolder;
    public int savedIndex;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so the lower bits of label are kept as they were.
        this.label |= Integer.MIN_VALUE;
        return AlertComposables.awaitFirstValue(null, 0, this);
    }

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }
}
