// Stand-in for Compose ui text style (androidx.compose.ui.text.style) (f3.c_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package f3;

public class c_2 {
    public static Object for_;

    public c_2() { }
    public c_2(Object a0) { }
    public c_2(int a0) { }
}
