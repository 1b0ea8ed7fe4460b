// Stand-in for Compose material3 (androidx.compose.material3) (b0.h0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package b0;

public class h0_2 {
    public h0_2() { }
    public h0_2(java.time.LocalDate a0, db.d_2 a1, db.l_2 a2, int a3, int a4) { }
}
