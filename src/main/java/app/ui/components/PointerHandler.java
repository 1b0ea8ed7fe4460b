/*
 * Pointer-input handler with two behaviours chosen by kind. Kind 0 passes an IndexedCallback(6) to
 * o.b3_2.else_, and any other kind hands a PointerEventConsumer(2, 0, null) to the scope's h0. In
 * both branches a suspension marker is returned as is, and any finished result is replaced by
 * pa.r_2.for_.
 */
package app.ui.components;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import com.seldetec.drtview.mavlink.protocol.IndexedCallback;

public final class PointerHandler implements PointerInputEventHandler {
    /**
     * These are shared instances: Empty takes the kind-0 branch and Suspending takes the default
     * branch.
     */
    public static final PointerHandler Empty = new PointerHandler(0);
    public static final PointerHandler Suspending = new PointerHandler(1);
    public final int kind;

    public PointerHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(e2.w_2 scope, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0: {
                Object result = o.b3_2.else_(
                        scope,
                        null,
                        null,
                        new IndexedCallback(6),
                        continuation,
                        7
                );
                // COROUTINE_SUSPENDED is passed back unchanged so the caller can resume later.
                return result == va.l_2.COROUTINE_SUSPENDED ? result : pa.r_2.for_;
            }
            default: {
                PointerEventConsumer captureAllEvents = new PointerEventConsumer(2, 0, null);
                // scope is cast to e2.l0_2 here, so this branch needs a scope of that type.
                Object outcome = ((e2.l0_2) scope).h0(captureAllEvents, continuation);
                return outcome == va.l_2.COROUTINE_SUSPENDED ? outcome : pa.r_2.for_;
            }
        }
    }
}
