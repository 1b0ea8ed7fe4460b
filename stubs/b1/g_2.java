// Stand-in for a Compose UI library class (b1.g_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package b1;

public class g_2 {
    public static Object new_(b1.g_2 a0, Object a1, Object a2) { return null; }
    public static Object while_(java.lang.String a0) { return null; }
}
