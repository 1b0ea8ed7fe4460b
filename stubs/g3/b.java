// Stand-in for Compose ui unit (androidx.compose.ui.unit) (g3.b under its R8 name): the members its callers use; it draws, measures and animates nothing.
package g3;

public class b {
    /** IntOffset.toString: "(x, y)" of the packed ints. */
    public static String case_(long a0) { return "(" + (int) (a0 >> 32) + ", " + (int) a0 + ")"; }
    /** IntOffset equality of two packed values. */
    public static boolean for_(long a0, long a1) { return a0 == a1; }
    /** IntOffset plus IntOffset (packed x high, y low). */
    public static long try_(long a0, long a1) {
        return ((long) ((int) (a0 >> 32) + (int) (a1 >> 32)) << 32) | (((int) a0 + (int) a1) & 0xffffffffL);
    }

    public b() { }
    public b(long a0) { }
}
