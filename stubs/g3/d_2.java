// Stand-in for Compose ui unit (androidx.compose.ui.unit) (g3.d_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package g3;

public class d_2 {
    public static Object for_;
    public static Object for_(long a0, long a1) { return null; }

    public d_2() { }
    public d_2(long a0) { }
}
