// Stand-in for Compose ui (androidx.compose.ui) (i1.p_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package i1;

public class p_2 {
    public static Object catch_;
}
