// Stand-in for Compose animation (androidx.compose.animation) (j.o0 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j;

public class o0 {
    public static Object new_;

    /** ExitTransition.plus(other): a transition here holds nothing, so the sum is a new one. */
    public o0 for_(o0 other) { return new o0(); }

    public o0() { }
    public o0(j.d1_2 a0) { }
}
