// Stand-in for Compose foundation gestures (androidx.compose.foundation.gestures) (o.b3_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package o;

public class b3_2 {
    public static o.o0 for_ = new o.o0();

    /** detectTapGestures(scope, onDoubleTap, onLongPress, onPress, onTap, mask): a press, then its release, is a tap;
     * onTap gets the release position as a boxed Offset (q1.o_2); with no onTap a tap calls nothing. Double-tap and
     * long-press are not detected. */
    @SuppressWarnings("unchecked")
    public static Object else_(androidx.compose.ui.input.pointer.PointerInputScope scope, Object onDoubleTap,
            Object onLongPress, Object onTap, kotlin.coroutines.Continuation continuation, int mask) {
        final kotlin.jvm.functions.Function1<Object, Object> tap = (kotlin.jvm.functions.Function1<Object, Object>) onTap;
        return animation.TapGestures.detectTaps(scope,
                position -> tap == null ? kotlin.Unit.INSTANCE : tap.invoke(new q1.o_2(((app.input.DelayEvent) position).packedValue)), continuation);
    }
}
