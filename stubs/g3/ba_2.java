// Stand-in for Compose ui unit (androidx.compose.ui.unit) (g3.ba_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package g3;

public class ba_2 {
    public static Object goto_;
    public static Object new_(float a0, float a1) { return null; }
    public Object compareTo(g3.ba_2 a0) { return null; }

    public ba_2() { }
    public ba_2(int a0) { }
    public ba_2(float a0) { }

    public static int for_(float a0, float a1) { return 0; }
}
