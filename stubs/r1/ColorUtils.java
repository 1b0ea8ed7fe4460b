// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.ColorUtils under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class ColorUtils {
    public static Object value;
    public static Object withAlpha(float a0, long a1) { return null; }
}
