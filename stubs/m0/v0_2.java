// Stand-in for Compose foundation text (androidx.compose.foundation.text) (m0.v0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package m0;

public class v0_2 {
    public static void else_(int a0, kotlin.jvm.functions.Function0 a1, k1.k_2 a2, w0.i_2 a3, boolean a4) { }
    public static void for_(m0.h_2 a0, k1.ly_2 a1, e1.ne a2, w0.i_2 a3, int a4) { }
    public static void this_(boolean a0, f3.b a1, m0.k1_2 a2, w0.i_2 a3, int a4) { }
}
