// Stand-in for Compose ui text (androidx.compose.ui.text) (u2.c0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u2;

public class c0_2 {
    public static boolean new_(boolean a0, boolean a1, float a2) { return false; }
    public static long try_(long a0, long a1, float a2) { return 0L; }
}
