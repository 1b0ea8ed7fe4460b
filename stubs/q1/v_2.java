// Stand-in for Compose ui geometry (androidx.compose.ui.geometry) (q1.v_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package q1;

public class v_2 {
    public static Object else_;
    public static Object new_;
    public float case_;
    public float for_;
    public float try_;
    public Object class_(long a0) { return null; }
    public Object this_() { return null; }

    public v_2() { }
    public v_2(float a0, float a1, float a2, float a3) { }
}
