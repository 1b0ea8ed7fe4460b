package app.feed.state;

import app.compose2.State;
import app.coroutines.flow.NullaryFunction;

/**
 * Lambdas reading one state, by kind: 2 is the app update dialog's progress bar provider (the animated fraction).
 */
public final class ColorChangeHandler implements NullaryFunction {
    public final State state;
    public final int kind;

    public ColorChangeHandler(State state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 2:
                return state.getValue();
            default:
                throw new IllegalStateException("ColorChangeHandler kind " + kind);
        }
    }
}
