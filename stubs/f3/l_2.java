// Stand-in for Compose ui text style (androidx.compose.ui.text.style) (f3.l_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package f3;

public class l_2 {
    public Object for_;

    public l_2() { }
    public l_2(float a0) { }
}
