// Stand-in for Compose ui graphics vector (androidx.compose.ui.graphics.vector) (x1.p_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package x1;

public class p_2 {
    public p_2() { }
    public p_2(float a0, float a1) { }
}
