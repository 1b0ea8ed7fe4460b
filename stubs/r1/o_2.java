// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.o_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class o_2 {
    public android.graphics.Canvas for_;
}
