// Stand-in for Compose material3 (androidx.compose.material3) (t0.p3_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class p3_2 {
    public static void else_(db.l_2 a0, k1.k_2 a1, boolean a2, r1.l0_2 a3, t0.ly_2 a4, s.f1_2 a5, e1.ne a6, w0.i_2 a7, int a8, int a9) { }
    public static void new_(Object a0, float a1, long a2, w0.i_2 a3, int a4, int a5) { }
    public static void try_(kotlin.jvm.functions.Function0 a0, Object a1, boolean a2, Object a3, Object a4, e1.ne a5, w0.i_2 a6, int a7, int a8) { }
}
