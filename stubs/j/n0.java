// Stand-in for Compose animation (androidx.compose.animation) (j.n0 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j;

public class n0 {
    public static Object new_;

    public static Object for_(Object a0) { return null; }

    public n0() { }
    public n0(j.d1_2 a0) { }
}
