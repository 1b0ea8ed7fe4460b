/*
 * Runs one or two no-argument actions. Labels 0 and 1 behave the same: they run first, then run
 * second only if runSecond is true. Every other label runs exactly one action, which is first when
 * runSecond is true and second otherwise.
 */
package app.ui.components;

import app.coroutines.flow.NullaryFunction;
import kotlin.Unit;

public final class SequenceAction implements NullaryFunction {
    public final int label;

    public final NullaryFunction first;

    public final boolean runSecond;

    public final NullaryFunction second;

    @Override
    public final Object invoke() {
        switch (label) {
            case 0:
                this.first.invoke();
                if (this.runSecond) {
                    this.second.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                this.first.invoke();
                if (this.runSecond) {
                    this.second.invoke();
                }
                return Unit.INSTANCE;
            default:
                NullaryFunction action = this.runSecond ? this.first : this.second;
                action.invoke();
                return Unit.INSTANCE;
        }
    }

    /**
     * The label comes from the caller, so passing anything other than 0 or 1 here gives the
     * pick-one behaviour of the default branch.
     */
    public SequenceAction(NullaryFunction nullaryFunction, boolean z, NullaryFunction nullaryFunction2, int i) {
        this.label = i;
        this.first = nullaryFunction;
        this.runSecond = z;
        this.second = nullaryFunction2;
    }

    public SequenceAction(boolean z, NullaryFunction nullaryFunction, NullaryFunction nullaryFunction2) {
        this.label = 2;
        this.runSecond = z;
        this.first = nullaryFunction;
        this.second = nullaryFunction2;
    }
}
