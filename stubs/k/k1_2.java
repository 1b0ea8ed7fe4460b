// Stand-in for Compose animation core (androidx.compose.animation.core) (k.k1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k;

public class k1_2 {
    public void for_(Object a0, w0.i_2 a1, int a2) { }
}
