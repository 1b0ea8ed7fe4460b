// Stand-in for Compose ui text style (androidx.compose.ui.text.style) (f3.g_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package f3;

public class g_2 {
    public static f3.h_2 for_ = new f3.h_2();
}
