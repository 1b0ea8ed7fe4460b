// Stand-in for Compose ui (androidx.compose.ui) (p1.d_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package p1;

public class d_2 {
    public static void for_(p1.d_2 a0) { }
}
