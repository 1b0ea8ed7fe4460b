// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.v_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class v_2 {
    public static android.graphics.Canvas for_(r1.k_2 a0) { return null; }
}
