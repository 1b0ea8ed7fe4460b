/*
 * Gates an action behind a boolean. Kind 0 runs the action only when enabled is true, and every
 * other kind runs it only when enabled is false. invoke returns r_2.for_ whether or not the action
 * ran.
 */
package app.compose;

import app.coroutines.flow.NullaryFunction;

import pa.r_2;

public final class ConditionalInvoker implements NullaryFunction {
    public final int kind;
    public final boolean enabled;
    public final NullaryFunction action;

    public ConditionalInvoker(boolean enabled, NullaryFunction action, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                if (enabled) {
                    action.invoke();
                }
                return r_2.for_;
            case 1:
                // Kinds 1 and 2 and the default all share this inverted test, so enabled false
                // means the action runs.
                if (!enabled) {
                    action.invoke();
                }
                return r_2.for_;
            case 2:
                if (!enabled) {
                    action.invoke();
                }
                return r_2.for_;
            default:
                if (!enabled) {
                    action.invoke();
                }
                return r_2.for_;
        }
    }
}
