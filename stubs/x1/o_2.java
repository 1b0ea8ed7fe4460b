// Stand-in for Compose ui graphics vector (androidx.compose.ui.graphics.vector) (x1.o_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package x1;

public class o_2 {
    /** rememberVectorPainter(image): a painter of the vector (remembered per call site by the composer). */
    public static e0_2 case_(ba_2 image, w0.i_2 composer) {
        Object remembered = composer.g();
        if (!(remembered instanceof e0_2) || ((e0_2) remembered).vector != image) {
            remembered = new e0_2(image);
            composer.C(remembered);
        }
        return (e0_2) remembered;
    }
}
