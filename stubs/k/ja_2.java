// Stand-in for Compose animation core (androidx.compose.animation.core) (k.ja_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k;

public class ja_2 {
    /** animateDpAsState(target, spec, label): the state holds the target as a Dp (g3.ba_2), what its readers cast to. */
    public static app.compose2.s2_2 for_(float a0, Object a1, java.lang.String a2, w0.i_2 a3, int a4, int a5) { return new_(new g3.ba_2(a0), null, a2, a3, a4, a5); }

    /** animateFloatAsState(target, spec, label): a remembered state that takes the target at once (no frames run here). */
    public static app.compose2.s2_2 new_(Object a0, k.o1_2 a1, java.lang.String a2, w0.i_2 a3, int a4, int a5) {
        Object slot = a3.g();
        if (slot == w0.d_2.for_) {
            slot = w0.j_2.static_(a0);
            a3.C(slot);
        }
        ((w0.v0_2<Object>) slot).setValue(a0);
        return (app.compose2.s2_2) slot;
    }
}
