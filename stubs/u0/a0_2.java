// Stand-in for Compose material3 internals (androidx.compose.material3.internal) (u0.a0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u0;

public class a0_2 {
    public a0_2() { }
    public a0_2(int a0, android.content.Context a1, db.l_2 a2) { }
    public a0_2(int a0, db.i_2 a1, android.content.Context a2) { }
    public a0_2(int a0, db.d_2 a1, db.l_2 a2) { }
}
