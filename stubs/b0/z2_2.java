// Stand-in for Compose material3 (androidx.compose.material3) (b0.z2_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package b0;

public class z2_2 {
    public void new_(Object[] a0, db.d_2 a1, w0.i_2 a2, int a3) { }
}
