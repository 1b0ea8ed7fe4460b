// Stand-in for Compose material3 (androidx.compose.material3) (t0.i1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class i1_2 {
    public static void goto_(k1.k_2 a0, int a1, db.d_2 a2, t0.z_2 a3, w0.i_2 a4, int a5) { }
    public static void while_(db.l_2 a0, boolean a1, k1.k_2 a2, e1.ne a3, w0.i_2 a4, int a5) { }

    public static Object new_(t0.j1_2 a0, Object a1, Object a2, t0.z_2 a3, Object a4, Object a5, boolean a6, Object a7, w0.i_2 a8, int a9) { return null; }

    public static void final_(t0.z_2 a0, u0.d_2 a1, w0.i_2 a2, int a3) { }
}
