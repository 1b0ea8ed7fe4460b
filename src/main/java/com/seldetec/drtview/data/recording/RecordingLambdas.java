package com.seldetec.drtview.data.recording;

/**
 * An R8 lambda group of the app: composable content lambdas of the recording controls (kind fixed at
 * construction). Kind 5 is HudComponents.RecordingContent's content, which nothing composes yet: its body is
 * rebuilt when a caller composes it.
 */
public final class RecordingLambdas implements app.coroutines.flow.TernaryFunction {
    public final int kind;

    public RecordingLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        throw new IllegalStateException("RecordingLambdas kind " + this.kind + " is not rebuilt yet (nothing composes it)");
    }
}
