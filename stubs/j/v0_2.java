// Stand-in for Compose animation (androidx.compose.animation) (j.v0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j;

public class v0_2 {
    public static app.compose2.s2_2 for_(Object a0, k.o1_2 a1, java.lang.String a2, w0.i_2 a3, int a4, int a5) { return null; }
}
