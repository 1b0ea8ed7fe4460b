// Stand-in for Compose material3 (androidx.compose.material3) (t0.j_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class j_2 {
    public static void for_(boolean a0, db.d_2 a1, Object a2, boolean a3, Object a4, w0.i_2 a5, int a6, int a7) { }
}
