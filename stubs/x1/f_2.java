// Stand-in for Compose ui graphics vector (androidx.compose.ui.graphics.vector) (x1.f_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package x1;

public class f_2 {
    public f_2() { }
    public f_2(float a0, float a1) { }
}
