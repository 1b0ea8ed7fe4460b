package app.ui;

/**
 * The app's merged one-argument callbacks on a state; kind 23 is the map's onSizeChanged: the measured size (an
 * IntSize, g3.d_2) goes into the state the map's coroutines and obstacle ring read.
 */
public final class TileStreamRefresh implements app.coroutines.flow.UnaryFunction {
    public final w0.v0_2 state;
    public final int kind;

    public TileStreamRefresh(w0.v0_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object size) {
        if (kind != 23) {
            throw new IllegalStateException("TileStreamRefresh kind " + kind);
        }
        state.setValue((g3.d_2) size);
        return pa.r_2.for_;
    }
}
