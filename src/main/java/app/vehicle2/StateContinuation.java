/*
 * Carries FeedStepTwo.runStep's suspended state; on resume it stores the value and calls runStep
 * with the owner and itself.
 */
package app.vehicle2;

import com.seldetec.drtview.rfu.RfuSession;

// Continuation state for FeedStepTwo.runStep.
public final class StateContinuation extends wa.v_2 {
    public int label;

    public Object result;

    public final FeedStepTwo owner;

    /**
     * An RfuSession slot kept for runStep; this class itself never reads or writes it.
     */
    public RfuSession node;

    public StateContinuation(FeedStepTwo feedStepTwo, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = feedStepTwo;
    }

    @Override // wa.v_2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FeedStepTwo.runStep(this.owner, this);
    }
}
