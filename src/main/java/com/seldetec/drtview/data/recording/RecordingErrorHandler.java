/*
 * Adapts a RecordingHandler to a one-argument function that receives an Exception. Kind 0 routes
 * it to handleError, and every other kind routes it to handleFailure.
 */
package com.seldetec.drtview.data.recording;

import app.coroutines.flow.UnaryFunction;

public final class RecordingErrorHandler implements UnaryFunction {
    public final int $kind;
    public final RecordingHandler handler;

    public RecordingErrorHandler(final RecordingHandler handler, final int i) {
        this.$kind = i;
        this.handler = handler;
    }

    @Override
    public final Object invoke(final Object p1) {

        switch ($kind) {
            case 0: {
                // The cast throws ClassCastException when p1 is not an Exception.
                return RecordingHandler.handleError(this.handler, (java.lang.Exception) p1);
            }
            default: {
                return RecordingHandler.handleFailure(this.handler, (java.lang.Exception) p1);
            }
        }
    }
}
