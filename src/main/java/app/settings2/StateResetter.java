package app.settings2;

/**
 * The power screen's state readers (PowerScreenKt.BatterySourceCard): kind 7 gives the progress bar the parameter
 * download's fraction (0 while none is set).
 */
public final class StateResetter implements app.coroutines.flow.NullaryFunction {
    public final w0.s2_2 state;
    public final int kind;

    public StateResetter(w0.s2_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind != 7) {
            throw new IllegalArgumentException("StateResetter kind " + kind);
        }
        Float fraction = (Float) state.getValue();
        return fraction != null ? fraction : 0.0F;
    }
}
