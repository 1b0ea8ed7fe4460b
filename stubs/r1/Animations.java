// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.Animations under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class Animations {
    public static Object toArgb(long a0) { return null; }
}
