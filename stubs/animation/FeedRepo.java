// Stand-in for Compose foundation's detectTapGestures under an invented name: each press that is released
// calls onTap with its position (a boxed Offset, app.input.DelayEvent). Double-tap and long-press are not
// handed in by the callers (mask bits).
package animation;

public final class FeedRepo {
    private FeedRepo() {
    }

    public static Object detectTaps(androidx.compose.ui.input.pointer.PointerInputScope scope, Object onDoubleTap,
            Object onLongPress, kotlin.jvm.functions.Function1 onTap, kotlin.coroutines.Continuation continuation,
            int mask) {
        return TapGestures.detectTaps(scope, onTap, continuation);
    }
}
