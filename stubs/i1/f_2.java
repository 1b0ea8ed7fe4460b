// Stand-in for Compose ui (androidx.compose.ui) (i1.f_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package i1;

public class f_2 {
    public f_2() { }
    public f_2(int a0, db.d_2 a1) { }
}
