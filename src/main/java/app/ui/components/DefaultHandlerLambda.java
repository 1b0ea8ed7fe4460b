package app.ui.components;

/**
 * The app's merged no-argument gesture callbacks; kind 3 is the empty one (the HUD overlay's drag end and cancel:
 * nothing to do when a drag ends or is cancelled).
 */
public final class DefaultHandlerLambda implements app.coroutines.flow.NullaryFunction {
    public final int kind;

    public DefaultHandlerLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 3) {
            throw new IllegalStateException("DefaultHandlerLambda kind " + kind);
        }
        return pa.r_2.for_;
    }
}
