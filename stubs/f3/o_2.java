// Stand-in for Compose ui text style (androidx.compose.ui.text.style) (f3.o_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package f3;

public class o_2 {
    public r1.j0_2 for_;
    public Object new_;

    public o_2() { }
    public o_2(r1.j0_2 a0, float a1) { }
}
