// Stand-in for Compose ui graphics vector (androidx.compose.ui.graphics.vector) (x1.ly_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package x1;

public class ly_2 {
    public static void case_(x1.ly_2 a0, java.util.ArrayList a1, r1.n0 a2) { }
    public Object else_() { return null; }

    public ly_2() { }
    public ly_2(java.lang.String a0, float a1, float a2, float a3, float a4, long a5, int a6, boolean a7, int a8) { }
}
