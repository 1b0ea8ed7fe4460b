// Stand-in for Compose animation core (androidx.compose.animation.core) (k.t_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k;

public class t_2 {
    public static Object for_;
    public static Object try_;
}
