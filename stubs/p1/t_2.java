// Stand-in for Compose ui (androidx.compose.ui) (p1.t_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package p1;

public class t_2 {
    public static Object new_() { return null; }
}
