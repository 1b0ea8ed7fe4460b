// Stand-in for Compose animation core (androidx.compose.animation.core) (k.ly_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k;

public class ly_2 {
    public static k.o1_2 public_(int a0, int a1, Object a2, int a3) { return null; }
    public static Object while_(java.lang.String a0, w0.i_2 a1, int a2) { return null; }

    public static Object throw_(k.o1_2 a0, int a1) { return null; }

    /** InfiniteTransition.animateFloat(initial, target, spec, label): a remembered state that holds the initial value (nothing animates). */
    public static k.b0_2 goto_(Object transition, float initial, float target, Object spec, java.lang.String label, w0.i_2 composer,
            int changed, int defaults) {
        Object slot = composer.g();
        if (slot == w0.d_2.for_) {
            slot = new k.b0_2(initial);
            composer.C(slot);
        }
        return (k.b0_2) slot;
    }
}
