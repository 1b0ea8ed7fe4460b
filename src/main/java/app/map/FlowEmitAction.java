/*
 * Zero-argument action whose effect depends on kind. Kind 0 writes enabled into a state holder.
 * Kind 1 sets that state to true only when enabled is true and otherwise leaves it unchanged. Any
 * other kind emits the unit value into the owner's shared flow when enabled is true and the flow
 * is not null. Every branch returns pa.r_2.for_.
 */
package app.map;

import app.subtitle.FlowHolder;
import app.subtitle.FlowOwner;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class FlowEmitAction implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final boolean enabled;
    public final Object target;

    public FlowEmitAction(boolean enabled, Object target, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((w0.v0_2) this.target).setValue(this.enabled);
                return pa.r_2.for_;
            case 1:
                w0.v0_2 state = (w0.v0_2) this.target;
                if (this.enabled) {
                    state.setValue(Boolean.TRUE);
                }
                return pa.r_2.for_;
            default:
                FlowOwner owner = (FlowOwner) this.target;
                boolean enabled = this.enabled;
                Object unit = pa.r_2.for_;
                if (enabled) {
                    MutableSharedFlow flow = ((FlowHolder)owner).getFlow();
                    if (flow != null) {
                        // tryEmit never suspends; if the flow cannot accept the value it returns
                        // false, and that result is not checked.
                        flow.tryEmit(unit);
                    }
                }
                return unit;
        }
    }
}
