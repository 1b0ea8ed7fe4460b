package app.feed.state;

/**
 * The app's no-argument lambdas over an index and an int state (an R8 lambda group), by kind:
 * 1 the home guide's flight-mode list: a tapped mode becomes the selected one (the state takes the item's index).
 */
public final class IndexedSelector implements app.coroutines.flow.NullaryFunction {
    public final int index;
    public final w0.t0_2 state;
    public final int kind;

    public IndexedSelector(int index, w0.t0_2 state, int kind) {
        this.index = index;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 1) {
            throw new IllegalStateException("IndexedSelector kind " + kind);
        }
        state.catch_(index);
        return pa.r_2.for_;
    }
}
