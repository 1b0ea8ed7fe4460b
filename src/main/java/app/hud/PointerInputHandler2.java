/*
 * Stateless pointer handler shared through INSTANCE. Each invoke passes the scope, a new
 * ValueMapper(6) and the continuation to b3_2.else_. It returns that call's result when the result
 * equals va.l_2.COROUTINE_SUSPENDED, and pa.r_2.for_ otherwise.
 */
package app.hud;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import com.seldetec.drtview.mavlink.protocol.ValueMapper;

import animation.b3_2;

public final class PointerInputHandler2 implements PointerInputEventHandler {
    public static final PointerInputHandler2 INSTANCE = new PointerInputHandler2();

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(e2.w_2 pointerInputScope, kotlin.coroutines.Continuation continuation) {
        Object objA = b3_2.else_(pointerInputScope, null, null, new ValueMapper(6), continuation, 7);
        return objA == va.l_2.COROUTINE_SUSPENDED ? objA : pa.r_2.for_;
    }
}
