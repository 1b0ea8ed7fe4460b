// Stand-in for Compose ui text font (androidx.compose.ui.text.font) (y2.a_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package y2;

public class a_2 {
    public static Object break_;
    public static Object this_;
}
