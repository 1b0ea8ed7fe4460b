// Stand-in for Compose material3 (androidx.compose.material3) (b0.v_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package b0;

public class v_2 {
    public v_2() { }
    public v_2(db.d_2 a0, Object a1, long a2) { }
}
