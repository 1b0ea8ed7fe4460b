// Stand-in for Compose material3 icons (androidx.compose.material.icons) (l9.ly_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package l9;

public class ly_2 {
    public static x1.ba_2 else_;
    public static x1.ba_2 default_() { return null; }
    public static Object new_() { return null; }
    public static x1.ba_2 package_() { return null; }
    public static int private_(long a0) { return 0; }
    public static boolean this_(android.content.Context a0, java.lang.String a1) { return false; }
    public static void try_(java.util.List a0, long a1, Object a2, long a3, float a4, boolean a5, Object a6, w0.i_2 a7, int a8) { }
}
