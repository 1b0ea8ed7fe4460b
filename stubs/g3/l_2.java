// Stand-in for Compose ui unit (androidx.compose.ui.unit) (g3.l_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package g3;

public class l_2 {
    public static Object for_;
    public static int break_(long a0) { return 0; }
    public static Object case_(long a0) { return null; }
    public static Object catch_(long a0) { return null; }
    public static Object class_(long a0) { return null; }
    public static Object for_(int a0, int a1, int a2, int a3, int a4, long a5) { return null; }
    public static int this_(long a0) { return 0; }
    public static void try_(long a0) { }
}
