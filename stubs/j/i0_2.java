// Stand-in for Compose animation (androidx.compose.animation) (j.i0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j;

public class i0_2 {
    /** slideInHorizontally(initialOffsetX) */
    public static j.n0 else_(Object a0) { return new j.n0(); }
    /** slideOutHorizontally(targetOffsetX) */
    public static j.o0 goto_(Object a0) { return new j.o0(); }
    /** fadeIn(animationSpec) */
    public static j.n0 new_(Object a0, int a1) { return new j.n0(); }
    /** fadeOut(animationSpec) */
    public static j.o0 try_(Object a0, int a1) { return new j.o0(); }
}
