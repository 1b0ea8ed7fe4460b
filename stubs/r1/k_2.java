// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.k_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class k_2 {
    public static Object throw_() { return null; }
}
