// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.k_2 under its R8 name): Canvas; the one
// implementation is r1.o_2 (AndroidCanvas over a platform canvas). start() and this_() are save (R8 names).
package r1;

public abstract class k_2 {
    public abstract void start();

    public void this_() {
        start();
    }

    public abstract void restore();
}
