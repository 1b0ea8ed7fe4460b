/*
 * Pointer-input handler that hands control to a SensorSweepCoroutine built from its six captured
 * values. Each invoke treats the scope as a PointerInputNode and waits inside its pointer scope.
 * If that wait suspends, the coroutine-suspended marker is returned so the caller can resume
 * later; if it finishes, Unit is returned.
 */
package app.hud;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.compose2.ComposeState;
import kotlin.coroutines.Continuation;
import app.coroutine.intrinsics.ThematicShelfAdapter;
import app.coroutines.flow.BinaryFunction;
import app.data.DataSink;
import app.dispatch.FeedRepositoryHolder;
import app.input.PointerInputNode;
import app.runtime.Unit;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final float x;
    public final ComposeState y;
    public final float action;
    public final ComposeState z;
    public final BinaryFunction startState;
    public final DataSink endState;
    /**
     * Constructor order differs from field order; the coroutine receives x, action, startState,
     * endState, y and z, which match the parameters size, m, mutableState, mutableFloatState,
     * state and state2.
     */
    public PointerInputHandler(
        float size,
        float m,
        BinaryFunction mutableState,
        DataSink mutableFloatState,
        ComposeState state,
        ComposeState state2
    ) {
        super();
        this.x = size;
        this.action = m;
        this.startState = mutableState;
        this.endState = mutableFloatState;
        this.y = state;
        this.z = state2;
    }

    @Override
    public final Object invoke(FeedRepositoryHolder coroutineScope, Continuation<? super Unit> continuation) {
        Object result = ((PointerInputNode) coroutineScope).awaitPointerScope(new SensorSweepCoroutine(this.x, this.action, this.startState, this.endState, this.y, this.z, null), continuation);
        return result == ThematicShelfAdapter.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
