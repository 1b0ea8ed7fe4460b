// Stand-in for Compose foundation lazy (androidx.compose.foundation.lazy) (u.q_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u;

public class q_2 {
    public static Object extends_;
    public Object catch_;
    public u.j_2 else_;
    public u.g_2 break_() { return null; }
    public Object new_(Object a0, Object a1, Object a2) { return null; }

    public q_2() { }
    public q_2(int a0, int a1) { }
}
