// Stand-in for Compose ui text (androidx.compose.ui.text) (u2.j0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u2;

public class j0_2 {
    public static long new_;

    public j0_2() { }
    public j0_2(long a0) { }
}
