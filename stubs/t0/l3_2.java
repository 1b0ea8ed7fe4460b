// Stand-in for Compose material3 (androidx.compose.material3) (t0.l3_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class l3_2 {
    public static void new_(db.l_2 a0, k1.k_2 a1, long a2, long a3, int a4, float a5, db.d_2 a6, w0.i_2 a7, int a8, int a9) { }
}
