// Stand-in for Compose ui text style (androidx.compose.ui.text.style) (f3.j_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package f3;

public class j_2 {
    public static Object try_;
    public Object for_;
    public Object new_;

    public j_2() { }
    public j_2(long a0, long a1) { }
}
