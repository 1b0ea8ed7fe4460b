// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.v_2 under its R8 name): nativeCanvas.
package r1;

public class v_2 {
    /** the platform canvas under a Compose canvas */
    public static android.graphics.Canvas for_(r1.k_2 canvas) {
        return ((r1.o_2) canvas).for_;
    }
}
