// Stand-in for Compose material3 (androidx.compose.material3) (b0.d0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package b0;

public class d0_2 {
    public static void for_(u2.ja_2 a0, k1.k_2 a1, u2.k0_2 a2, db.d_2 a3, int a4, boolean a5, int a6, int a7, java.util.Map a8, w0.i_2 a9, int a10, int a11) { }
}
