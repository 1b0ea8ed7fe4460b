// Stand-in for Compose animation (androidx.compose.animation) (j.n0 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j;

public class n0 {
    public static Object new_;

    /** EnterTransition.plus(other): a transition here holds nothing, so the sum is a new one. */
    public n0 for_(n0 other) { return new n0(); }

    public n0() { }
    public n0(j.d1_2 a0) { }
}
