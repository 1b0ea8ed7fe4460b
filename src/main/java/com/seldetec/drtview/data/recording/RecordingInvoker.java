/*
 * Defers a read to a no-argument call chosen by kind. Kinds 0 and 1 read from a StateHolder
 * target; every other kind takes a snapshot from a RecordingHandler target.
 */
package com.seldetec.drtview.data.recording;

import app.coroutines.flow.NullaryFunction;

import runtime.StateHolder;

public final class RecordingInvoker implements NullaryFunction {
    public final int $kind;
    /**
     * Its runtime type must match the kind, or the cast in invoke throws ClassCastException.
     */
    public final Object target;

    public RecordingInvoker(final int i, final Object target) {
        this.$kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {

        switch ($kind) {
            case 0: {
                return RecordingHandler$init$1.readState((StateHolder) this.target);
            }
            case 1: {
                return RecordingHandler.currentState((StateHolder) this.target);
            }
            default: {
                return RecordingHandler$startObserving$1.snapshotOf((RecordingHandler) this.target);
            }
        }
    }
}
