// Stand-in for Compose animation core (androidx.compose.animation.core) (k.ly_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k;

public class ly_2 {
    public static k.o1_2 public_(int a0, int a1, Object a2, int a3) { return null; }
    public static Object while_(java.lang.String a0, w0.i_2 a1, int a2) { return null; }

    public static Object throw_(k.o1_2 a0, int a1) { return null; }

    public static Object goto_(Object a0, float a1, float a2, Object a3, java.lang.String a4, w0.i_2 a5, int a6, int a7) { return null; }
}
