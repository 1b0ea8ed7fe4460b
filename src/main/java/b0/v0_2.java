package b0;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * An R8 lambda group of the app (b0.v0_2): pointer handlers. Kind 8: the gimbal touch overlay's
 * (HudComponents.MapOverlay): a tap goes to the handler set's tap callback (the TRACK / AIM tap), a drag to its
 * transform callback, then its end or cancel callback (OverlayGestures.detectOverlayGestures).
 */
public class v0_2 implements PointerInputEventHandler {
    public final int kind;
    public final app.hud.OverlayGestureHandlers handlers;

    public v0_2(int kind, app.hud.OverlayGestureHandlers handlers) {
        this.kind = kind;
        this.handlers = handlers;
    }

    @Override
    public Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return OverlayGestures.detectOverlayGestures(scope, this.handlers, continuation);
    }
}
