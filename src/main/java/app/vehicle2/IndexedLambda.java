package app.vehicle2;

import app.coroutines.flow.UnaryFunction;

/** The plan panel's content transition (kind 12): the new panel fades in as the old one fades out. */
public final class IndexedLambda implements UnaryFunction {
    private final int kind;

    public IndexedLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object transitionScope) {
        if (kind != 12) {
            throw new IllegalArgumentException("IndexedLambda kind " + kind);
        }
        return new j.a0_2(j.i0_2.new_(null, 3), j.i0_2.try_(null, 3));
    }
}
