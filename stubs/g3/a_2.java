// Stand-in for Compose ui unit (androidx.compose.ui.unit) (g3.a_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package g3;

public class a_2 {
    public static void for_(java.lang.String a0) { }
}
