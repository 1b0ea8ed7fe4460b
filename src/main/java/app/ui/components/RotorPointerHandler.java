/*
 * Pointer-input handler with two behaviours picked by id, both working on one shared MutableState.
 * Id 0 runs GestureDetector.detectGestures with an InFlightFrame over the state. Any other id
 * reads the state as a Boolean and, only when true, passes a RefreshAction over the state to the
 * pointer scope's handlePointer. Each returns COROUTINE_SUSPENDED when the awaited call suspends,
 * and Unit otherwise.
 */
package app.ui.components;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.compose2.MutableState;
import app.compose2.State;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.dispatch.PointerInputScope;
import app.dispatch.PointerScopeImpl;
import app.feed.nav.RefreshAction;
import app.gestures.GestureDetector;
import app.lang.Unit;

public final class RotorPointerHandler implements PointerInputEventHandler {
    public final int id;
    public final MutableState state;

    public RotorPointerHandler(MutableState mutableState, int i) {
        this.id = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        switch (this.id) {
            case 0:
                {
                    Object collected = GestureDetector.detectGestures(pointerInputScope, null,
                            new InFlightFrame(this.state, null), null, continuation, 11);
                    // Passing the suspend marker through lets the coroutine resume later. Any
                    // other result means detection ended, and Unit is returned.
                    return collected != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collected;
                }
            default:
                {
                    State current = this.state;
                    Object handlePointer;
                    // The state must hold a Boolean, or the cast fails. When it is false, no
                    // pointer handling starts and Unit is returned at once.
                    if ((Boolean) current.getValue()) {
                        RefreshAction action = new RefreshAction(current, null, 1);
                        handlePointer = ((PointerScopeImpl) pointerInputScope).handlePointer(action, continuation);
                        if (handlePointer == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return handlePointer;
                        }
                    }
                    handlePointer = Unit.INSTANCE;
                    return handlePointer;
                }
        }
    }
}
