// Stand-in for Compose foundation lazy (androidx.compose.foundation.lazy) (u.b under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u;

public class b {
    public void else_(int a0, Object a1, w0.i_2 a2, int a3) { }
}
