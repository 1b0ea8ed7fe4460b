// Stand-in for Compose material3 (androidx.compose.material3) (b0.ne under its R8 name): the members its callers use; it draws, measures and animates nothing.
package b0;

public class ne {
    public static void for_(m0.h_2 a0, k1.k_2 a1, long a2, w0.i_2 a3, int a4) { }
}
