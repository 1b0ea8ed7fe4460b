// Stand-in for Compose ui unit (androidx.compose.ui.unit) (g3.OffsetFormat under its R8 name): the members its callers use; it draws, measures and animates nothing.
package g3;

public class OffsetFormat {
    public static String format(long a0) { return ""; }
}
