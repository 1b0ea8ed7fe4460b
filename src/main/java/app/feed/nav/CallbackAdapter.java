/*
 * Adapts one delay-event callback to one of two targets chosen by kind: kind 0 treats the target
 * as an RfuUiState to dismiss and possibly re-measure, and any other kind treats it as a Timer to
 * fire.
 */
package app.feed.nav;

import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.events.DelayEvent;
import app.feedback.Invalidatable;
import app.lang.Done;
import app.layout.LayoutNodes;
import app.locals.LayoutPass;

public final class CallbackAdapter implements UnaryFunction {

    public final int kind;

    public final Object target;

    public CallbackAdapter(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // app.coroutines.flow.UnaryFunction
    public final Object invoke(Object obj) {
        // The argument is cast to DelayEvent before branching, so any other argument type throws
        // ClassCastException, and a target whose type does not match kind fails on its own cast.
        int i = this.kind;
        DelayEvent delayEvent = (DelayEvent) obj;
        switch (i) {
            case 0:
                RfuUiState rfuUiState = (RfuUiState) this.target;
                NullaryFunction function0 = rfuUiState.onDismiss;
                if (function0 != null) {
                    function0.invoke();
                }
                if (rfuUiState.pendingUpdate) {
                    ((Invalidatable) LayoutNodes.resolve(rfuUiState, LayoutPass.MEASURE)).invalidate(0);
                }
                break;
            default:
                Timer timer = (Timer) this.target;
                if (timer.running) {
                    timer.callback.invoke();
                }
                break;
        }
        return Done.INSTANCE;
    }
}
