// Stand-in for Compose foundation gestures (androidx.compose.foundation.gestures) (o.p1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package o;

public class p1_2 {
    public static Object Vertical;
}
