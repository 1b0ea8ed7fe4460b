// Stand-in for Compose ui graphics drawscope (androidx.compose.ui.graphics.drawscope) (t1.ja_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t1;

public class ja_2 {
    public u2.k0_2 for_;
}
