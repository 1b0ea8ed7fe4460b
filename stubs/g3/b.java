// Stand-in for Compose ui unit (androidx.compose.ui.unit) (g3.b under its R8 name): the members its callers use; it draws, measures and animates nothing.
package g3;

public class b {
    public static String case_(long a0) { return ""; }
    public static Object for_(long a0, long a1) { return null; }

    public b() { }
    public b(long a0) { }
}
