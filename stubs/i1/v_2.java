// Stand-in for Compose ui (androidx.compose.ui) (i1.v_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package i1;

public class v_2 {
    public v_2() { }
    public v_2(long a0, i1.c_2 a1, db.d_2 a2, db.d_2 a3) { }
}
