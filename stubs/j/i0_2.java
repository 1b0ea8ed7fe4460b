// Stand-in for Compose animation (androidx.compose.animation) (j.i0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j;

public class i0_2 {
    public static j.n0 else_(Object a0) { return null; }
    public static j.o0 goto_(Object a0) { return null; }
    public static Object new_(Object a0, int a1) { return null; }
    public static Object try_(Object a0, int a1) { return null; }
}
