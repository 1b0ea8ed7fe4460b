// Stand-in for Compose ui geometry (androidx.compose.ui.geometry) (q1.ly_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package q1;

public class ly_2 {
    public static Object for_;

    public ly_2() { }
    public ly_2(long a0) { }

    public static float try_(Object a0) { return 0f; }
}
