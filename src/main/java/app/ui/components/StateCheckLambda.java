package app.ui.components;

import kotlin.jvm.functions.Function0;

/**
 * Values derived from the state holder: its current value, its progress fraction, and whether it can move forward or back.
 */
public final class StateCheckLambda implements app.coroutines.flow.NullaryFunction {
    public final /* synthetic */ int kind;
    public final /* synthetic */ m.u1_2 $stateSource;

    public StateCheckLambda(m.u1_2 stateSource, int kind) {
        this.kind = kind;
        this.$stateSource = stateSource;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.$stateSource.new_.break_();
            case 1: {
                final float value = this.$stateSource.for_.break_();
                final int count = this.$stateSource.else_.break_();
                // A count below 1 is treated as 1, so 3 over 0 gives 3.0 instead of a division by
                // zero. 3 over 4 gives 0.75.
                return value / (count < 1 ? 1 : count);
            }
            case 2:
                // Kind 2 is true while for_ is below else_. Any other kind above 1 is true while
                // for_ is above zero.
                return this.$stateSource.for_.break_() < this.$stateSource.else_.break_();
            default:
                return this.$stateSource.for_.break_() > 0;
        }
    }
}
