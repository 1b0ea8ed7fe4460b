// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.o_2 under its R8 name): AndroidCanvas, the
// Canvas (r1.k_2) over a platform canvas (for_).
package r1;

public class o_2 extends k_2 {
    public android.graphics.Canvas for_;

    public o_2() { }

    public o_2(android.graphics.Canvas canvas) {
        this.for_ = canvas;
    }

    @Override
    public void start() {
        for_.save();
    }

    @Override
    public void restore() {
        for_.restore();
    }
}
