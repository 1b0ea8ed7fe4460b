// Stand-in for Compose ui text style (androidx.compose.ui.text.style) (f3.e_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package f3;

public class e_2 {
    public static Object for_;

    public e_2() { }
    public e_2(Object a0) { }
}
