// Stand-in for Compose foundation gestures (androidx.compose.foundation.gestures) (o.b3_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package o;

public class b3_2 {
    public static o.o0 for_ = new o.o0();
}
