// Stand-in for Compose material3 (androidx.compose.material3) (t0.h5_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class h5_2 {
    public void new_(java.lang.String a0, db.i_2 a1, boolean a2, boolean a3, z2.z_2 a4, q.d_2 a5, db.i_2 a6, r1.l0_2 a7, t0.e5_2 a8, s.f1_2 a9, db.i_2 a10, w0.i_2 a11, int a12) { }
}
