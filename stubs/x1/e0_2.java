// Stand-in for Compose ui graphics vector (androidx.compose.ui.graphics.vector) (x1.e0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
// x1.e0_2 is VectorPainter: the Painter rememberVectorPainter (x1.o_2.case_) makes of an ImageVector.
package x1;

public class e0_2 extends w1.o_2 {
    /** The vector it paints. */
    public final ba_2 vector;

    public e0_2(ba_2 vector) {
        this.vector = vector;
    }

    @Override
    public String toString() {
        return "VectorPainter(" + vector + ")";
    }
}
