// Stand-in for Compose ui (androidx.compose.ui) (i1.g_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package i1;

public class g_2 {
    public static Object else_;
    public static Object try_;
}
