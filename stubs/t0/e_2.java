// Stand-in for Compose material3 (androidx.compose.material3) (t0.e_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class e_2 {
    public static void new_(e1.ne a0, db.l_2 a1, Object a2, Object a3, Object a4, Object a5, w0.i_2 a6, int a7, int a8) { }
}
