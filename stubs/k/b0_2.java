// Stand-in for Compose animation core (androidx.compose.animation.core) (k.b0_2 under its R8 name): a transition's
// animation state; break_ is its value (a State), const_ its finished flag. Nothing animates here.
package k;

public class b0_2 {
    public w0.s2_2 break_;
    public boolean const_;

    public b0_2() {
    }

    public b0_2(Object initial) {
        this.break_ = w0.j_2.static_(initial);
    }
}
