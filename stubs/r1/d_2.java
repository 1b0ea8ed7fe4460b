// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.d_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class d_2 {
    public static r1.a_2 for_() { return null; }
}
