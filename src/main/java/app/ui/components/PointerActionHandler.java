/*
 * Runs a suspending tap detector over a pointer scope, wrapping the stored callback in a
 * ThunkFunction whose variant depends on kind. A COROUTINE_SUSPENDED marker from
 * FeedRepo.detectTaps is returned unchanged so the calling coroutine can be resumed later. Any
 * other result is replaced by the unit result.
 */
package app.ui.components;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.coroutines.flow.NullaryFunction;
import animation.FeedRepo;
import coroutines.SuspendContinuation;
import core.UnitResult;
import input.PointerScope;
import suspension.SuspendMarker;

public final class PointerActionHandler implements PointerInputEventHandler {
    // Selects the ThunkFunction variant handed to the tap detector.
    public final int kind;
    public final NullaryFunction callback;

    public PointerActionHandler(int kind, NullaryFunction callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(PointerScope pointerScope, SuspendContinuation continuation) {
        int i = this.kind;
        NullaryFunction nullaryFunction = this.callback;
        // Only kind 0 selects ThunkFunction variant 0. Every other value, including negatives,
        // falls to the default and selects variant 6.
        switch (i) {
            case 0:
                Object result = FeedRepo.detectTaps(pointerScope, null, null, new ThunkFunction(0, nullaryFunction), continuation, 7);
                // A non-suspended result is dropped here, and the method finishes with the unit
                // result after the switch.
                if (result == SuspendMarker.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            default:
                Object result2 = FeedRepo.detectTaps(pointerScope, null, null, new ThunkFunction(6, nullaryFunction), continuation, 7);
                if (result2 == SuspendMarker.COROUTINE_SUSPENDED) {
                    return result2;
                }
                break;
        }
        return UnitResult.INSTANCE;
    }
}
