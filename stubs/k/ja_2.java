// Stand-in for Compose animation core (androidx.compose.animation.core) (k.ja_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k;

public class ja_2 {
    public static w0.s2_2 for_(float a0, Object a1, java.lang.String a2, w0.i_2 a3, int a4, int a5) { return null; }
    public static app.compose2.s2_2 new_(Object a0, k.o1_2 a1, java.lang.String a2, w0.i_2 a3, int a4, int a5) { return null; }
}
