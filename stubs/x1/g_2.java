// Stand-in for Compose ui graphics vector (androidx.compose.ui.graphics.vector) (x1.g_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package x1;

public class g_2 {
    public g_2() { }
    public g_2(float a0, float a1) { }
}
