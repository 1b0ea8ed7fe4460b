// Stand-in for Compose material3 (androidx.compose.material3) (t0.p2_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class p2_2 {
    public static t0.e5_2 case_(t0.k_2 a0, w0.i_2 a1) { return null; }
}
