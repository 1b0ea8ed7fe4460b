// Stand-in for Compose foundation lazy (androidx.compose.foundation.lazy) (u.a_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u;

public class a_2 {
    public static void import_(u.a_2 a0, java.lang.String a1, e1.ne a2, int a3) { }
    public void native_(int a0, b0.a1_2 a1, Object a2, e1.ne a3) { }

    public a_2() { }
    public a_2(db.d_2 a0) { }
}
