// Stand-in for Compose material3 (androidx.compose.material3) (t0.z5_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class z5_2 {
    public static void for_(t0.b6_2 a0, Object a1, float a2, Object a3, long a4, long a5, float a6, float a7, e1.ne a8, w0.i_2 a9, int a10) { }
}
