// Stand-in for Compose ui unit (androidx.compose.ui.unit) (g3.OffsetFormat under its R8 name): the members its callers use; it draws, measures and animates nothing.
package g3;

public class OffsetFormat {
    /** DpOffset.toString: "(x.dp, y.dp)" of a packed DpOffset (x float bits high, y low). */
    public static String format(long a0) {
        return "(" + Float.intBitsToFloat((int) (a0 >> 32)) + ".dp, " + Float.intBitsToFloat((int) a0) + ".dp)";
    }
}
