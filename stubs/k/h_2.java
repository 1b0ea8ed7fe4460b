// Stand-in for Compose animation core (androidx.compose.animation.core) (k.h_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k;

public class h_2 {
    public float for_;
    public float new_;

    public h_2() { }
    public h_2(float a0, float a1) { }
}
