// Stand-in for Compose ui unit (androidx.compose.ui.unit) (g3.o_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package g3;

public class o_2 {
    public static Object break_(int a0, int a1, int a2, int a3) { return null; }
    public static Object catch_(int a0, int a1, long a2) { return null; }
    public static Object for_(int a0, int a1, int a2, int a3) { return null; }
    public static Object new_(int a0, int a1, int a2) { return null; }
}
