// Stand-in for Compose animation (androidx.compose.animation) (j.v0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j;

public class v0_2 {
    /** animateColorAsState(target, spec, label): a remembered state that takes the target Color (r1.n_2) at once. */
    public static app.compose2.s2_2 for_(Object a0, k.o1_2 a1, java.lang.String a2, w0.i_2 a3, int a4, int a5) {
        return k.ja_2.new_(a0 instanceof Long ? new r1.n_2((Long) a0) : a0, a1, a2, a3, a4, a5);
    }
}
