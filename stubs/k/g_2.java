// Stand-in for Compose animation core (androidx.compose.animation.core) (k.g_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k;

public class g_2 {
    public static Object for_;

    public g_2() { }
    public g_2(float a0) { }
    public g_2(Object a0) { }
    public g_2(int a0) { }
}
