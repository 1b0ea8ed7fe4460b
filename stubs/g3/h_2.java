// Stand-in for Compose ui unit (androidx.compose.ui.unit) (g3.h_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package g3;

public class h_2 {
    public static Object try_(long a0) { return null; }
}
