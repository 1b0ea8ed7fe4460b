// Stand-in for Compose material3 (androidx.compose.material3) (t0.e1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class e1_2 {
    public e1_2() { }
    public e1_2(int a0, int a1, db.d_2 a2) { }
}
