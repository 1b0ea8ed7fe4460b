// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.Animations under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class Animations {
    /** Color.toArgb(): the packed colour as an ARGB int. */
    public static int toArgb(long color) { return w_2.continue_(color); }
}
