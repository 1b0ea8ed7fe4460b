// Stand-in for Compose ui text style (androidx.compose.ui.text.style) (f3.i_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package f3;

public class i_2 {
    public static f3.i_2 try_ = new f3.i_2();
    public Object for_;
    public Object new_;

    public i_2() { }
    public i_2(float a0, float a1) { }
}
