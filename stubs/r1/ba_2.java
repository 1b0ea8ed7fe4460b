// Stand-in for Compose ui graphics (androidx.compose.ui.graphics) (r1.ba_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package r1;

public class ba_2 {
    public ba_2() { }
    public ba_2(android.graphics.Bitmap a0) { }
}
